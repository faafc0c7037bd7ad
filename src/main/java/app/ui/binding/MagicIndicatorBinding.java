/*
 * Binds a LinearLayout-rooted layout with a status bar view, a MagicIndicator and a ViewPager.
 * bind checks the three in that order and throws a NullPointerException naming the first one
 * missing. Only the three children are stored, and getRoot recovers the root as the status bar
 * view's parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.lib.common.widget.magicindicator.MagicIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MagicIndicatorBinding implements ViewBinding {
   @NonNull
   public final View statusBarView;
   @NonNull
   public final MagicIndicator indicator;
   @NonNull
   public final ViewPager viewPager;

   public MagicIndicatorBinding(@NonNull final View statusBarView, @NonNull final MagicIndicator indicator, @NonNull final ViewPager viewPager) {
      this.statusBarView = statusBarView;
      this.indicator = indicator;
      this.viewPager = viewPager;
   }

   @NonNull
   public static MagicIndicatorBinding bind(@NonNull final View view) {
      // id is updated before each lookup, so on failure it holds the id that was not found.
      int id = 2131363148;
      View statusBarView = ViewBindings.findChildViewById(view, 2131363148);
      if (statusBarView != null) {
         id = 2131363182;
         MagicIndicator indicator = (MagicIndicator)ViewBindings.findChildViewById(view, 2131363182);
         if (indicator != null) {
            id = 2131363338;
            ViewPager viewPager = (ViewPager)ViewBindings.findChildViewById(view, 2131363338);
            if (viewPager != null) {
               // Binding fails with ClassCastException unless the root is a LinearLayout.
               LinearLayout root = (LinearLayout)view;
               return new MagicIndicatorBinding(statusBarView, indicator, viewPager);
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static MagicIndicatorBinding inflate(@NonNull final LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static MagicIndicatorBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
      // The view is inflated unattached so bind sees the layout root itself; it is added to parent
      // afterwards if requested.
      View view = inflater.inflate(2131558563, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   /**
    * The LinearLayout root: the views are looked up among its direct children, so it is their parent.
    */
   @Override
   @NonNull
   public LinearLayout getRoot() {
      // If the status bar view has no parent at this point, this returns null.
      return (LinearLayout)statusBarView.getParent();
   }
}
