/*
 * Binds an inflated layout to typed references for a title text, a title bar and two info views,
 * checking that each required child exists. inflate builds the view without attaching it,
 * optionally adds it to the parent, then hands it to bind. bind looks the children up in a fixed
 * order and throws naming the first one missing.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lib.common.widget.CommonTitleView;
import com.lib.mine.widget.AboutInfoView;


public final class AboutBinding implements ViewBinding {
  private final LinearLayout rootView;

   public final TextView titleView;

   public final CommonTitleView titleBar;

   public final AboutInfoView firstInfo;

   public final AboutInfoView secondInfo;

   public AboutBinding(LinearLayout rootView, TextView titleView, CommonTitleView titleBar, AboutInfoView firstInfo, AboutInfoView secondInfo) {
    this.rootView = rootView;
      this.titleView = titleView;
      this.titleBar = titleBar;
      this.firstInfo = firstInfo;
      this.secondInfo = secondInfo;
   }

   /**
    * Each lookup records its ID in id before searching, so when a check fails the exception names
    * that exact view. The image view looked up first must exist, but no field holds it.
    */
   public static AboutBinding bind(View rootView) {
      int id = 2131362311;
      ImageView logoView = (ImageView)ViewBindings.findChildViewById(rootView, 2131362311);
      if (logoView != null) {
         id = 2131362972;
         TextView titleView = (TextView)ViewBindings.findChildViewById(rootView, 2131362972);
         if (titleView != null) {
            id = 2131363106;
            CommonTitleView titleBar = (CommonTitleView)ViewBindings.findChildViewById(rootView, 2131363106);
            if (titleBar != null) {
               id = 2131363278;
               AboutInfoView firstInfo = (AboutInfoView)ViewBindings.findChildViewById(rootView, 2131363278);
               if (firstInfo != null) {
                  id = 2131363320;
                  AboutInfoView secondInfo = (AboutInfoView)ViewBindings.findChildViewById(rootView, 2131363320);
                  if (secondInfo != null) {
                     // The root is cast directly, so a root that is not a LinearLayout throws
                     // ClassCastException rather than the missing-view error.
                     LinearLayout rootLayout = (LinearLayout)rootView;
                     return new AboutBinding(rootLayout, titleView, titleBar, firstInfo, secondInfo);
                  }
               }
            }
         }
      }

      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static AboutBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static AboutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToParent is applied by addView rather than by inflate, so the returned view stays
      // the layout root. Passing true requires a non-null parent.
      View view = inflater.inflate(2131558552, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
