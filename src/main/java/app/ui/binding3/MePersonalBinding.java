/*
 * Binds an inflated layout to typed fields for two MePersonalView items, three MeAboutView items
 * and a MeInfoView, with a FrameLayout root. inflate creates the view unattached, optionally adds
 * it to the parent and calls bind. bind checks nine children in ascending ID order and throws
 * naming the first missing.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.lib.mine.widget.MeAboutView;
import com.lib.mine.widget.MeInfoView;
import com.lib.mine.widget.MePersonalView;


public final class MePersonalBinding implements ViewBinding {
   /**
    * Public and returned by getRoot; it is the root view given to bind, cast to FrameLayout.
    */
   public final FrameLayout rootLayout;

   public final MePersonalView personalView;

   public final MeAboutView aboutView;

   public final MeAboutView helpView;

   public final MeInfoView infoView;

   public final MeAboutView settingsView;

   public final MePersonalView accountView;

   public MePersonalBinding(FrameLayout rootLayout, MePersonalView personalView, MeAboutView aboutView, MeAboutView helpView, MeInfoView infoView, MeAboutView settingsView, MePersonalView accountView) {
      this.rootLayout = rootLayout;
      this.personalView = personalView;
      this.aboutView = aboutView;
      this.helpView = helpView;
      this.infoView = infoView;
      this.settingsView = settingsView;
      this.accountView = accountView;
   }

   /**
    * Three lookups only test for presence: a ConstraintLayout, a constraint Group and a ScrollView
    * must all exist, yet the binding keeps none of them.
    */
   public static MePersonalBinding bind(View rootView) {
      int id = 2131363151;
      if ((ConstraintLayout)ViewBindings.findChildViewById(rootView, 2131363151) != null) {
         id = 2131363175;
         MePersonalView personalView = (MePersonalView)ViewBindings.findChildViewById(rootView, 2131363175);
         if (personalView != null) {
            id = 2131363185;
            MeAboutView aboutView = (MeAboutView)ViewBindings.findChildViewById(rootView, 2131363185);
            if (aboutView != null) {
               id = 2131363242;
               MeAboutView helpView = (MeAboutView)ViewBindings.findChildViewById(rootView, 2131363242);
               if (helpView != null) {
                  id = 2131363243;
                  MeInfoView infoView = (MeInfoView)ViewBindings.findChildViewById(rootView, 2131363243);
                  if (infoView != null) {
                     id = 2131363244;
                     // id is updated before every check, so if this Group is missing the message
                     // names the Group's ID even though the views before it were found.
                     if ((Group)ViewBindings.findChildViewById(rootView, 2131363244) != null) {
                        id = 2131363245;
                        MeAboutView settingsView = (MeAboutView)ViewBindings.findChildViewById(rootView, 2131363245);
                        if (settingsView != null) {
                           id = 2131363246;
                           MePersonalView accountView = (MePersonalView)ViewBindings.findChildViewById(rootView, 2131363246);
                           if (accountView != null) {
                              id = 2131363290;
                              // This is the last check. Reaching the constructor means all nine
                              // children exist, and the root must then be a FrameLayout or the
                              // cast on the next line throws ClassCastException.
                              if ((ScrollView)ViewBindings.findChildViewById(rootView, 2131363290) != null) {
                                 return new MePersonalBinding((FrameLayout)rootView, personalView, aboutView, helpView, infoView, settingsView, accountView);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName resolves the recorded ID to its package:type/entry name. An ID with no
      // resource makes it throw Resources.NotFoundException instead.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static MePersonalBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static MePersonalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToParent is applied through addView after inflating, so bind always receives the
      // inflated root. Passing true with a null parent fails at addView.
      View view = inflater.inflate(2131558567, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

  @Override
  public FrameLayout getRoot() {
    return rootLayout;
  }
}
