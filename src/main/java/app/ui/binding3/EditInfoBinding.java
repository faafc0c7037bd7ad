/*
 * Binds an inflated layout to typed fields for three MeEditInfoView rows and a CommonTitleView
 * title bar. inflate creates the view unattached, optionally adds it to the parent and calls bind,
 * which checks the four children in ascending ID order and throws naming the first one missing.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lib.common.widget.CommonTitleView;
import com.lib.mine.widget.MeEditInfoView;


public final class EditInfoBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; it is the view passed to bind.
   */
  private final ConstraintLayout rootView;

   public final MeEditInfoView nickNameInfo;

   public final MeEditInfoView genderInfo;

   public final CommonTitleView titleBar;

   public final MeEditInfoView signInfo;

   public EditInfoBinding(ConstraintLayout rootView, MeEditInfoView nickNameInfo, MeEditInfoView genderInfo, CommonTitleView titleBar, MeEditInfoView signInfo) {
    this.rootView = rootView;
      this.nickNameInfo = nickNameInfo;
      this.genderInfo = genderInfo;
      this.titleBar = titleBar;
      this.signInfo = signInfo;
   }

   /**
    * Each step sets id before its lookup, so when the chain stops early the message below resolves
    * the ID of the view that was absent. Only when all four are found does it reach the
    * constructor.
    */
   public static EditInfoBinding bind(View rootView) {
      int id = 2131363107;
      MeEditInfoView nickNameInfo = (MeEditInfoView)ViewBindings.findChildViewById(rootView, 2131363107);
      if (nickNameInfo != null) {
         id = 2131363135;
         MeEditInfoView genderInfo = (MeEditInfoView)ViewBindings.findChildViewById(rootView, 2131363135);
         if (genderInfo != null) {
            id = 2131363171;
            CommonTitleView titleBar = (CommonTitleView)ViewBindings.findChildViewById(rootView, 2131363171);
            if (titleBar != null) {
               id = 2131363321;
               MeEditInfoView signInfo = (MeEditInfoView)ViewBindings.findChildViewById(rootView, 2131363321);
               if (signInfo != null) {
                  // Cast without a check, so a root of another type throws ClassCastException.
                  ConstraintLayout rootLayout = (ConstraintLayout)rootView;
                  return new EditInfoBinding(rootLayout, nickNameInfo, genderInfo, titleBar, signInfo);
               }
            }
         }
      }

      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static EditInfoBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static EditInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToParent is handled by addView rather than by inflate, so bind always receives the
      // inflated root. Passing true with a null parent fails at addView.
      View view = inflater.inflate(2131558560, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
