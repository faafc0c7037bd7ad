/*
 * Resolves the VIP membership layout's views once so the page can read them as fields. bind looks
 * up each required ID under the root in field order and throws, naming the first one that is
 * absent. Both inflate overloads inflate the layout unattached and go through bind, so every
 * instance holds all ten views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selretor.meet.R;

/**
 * Views of the VIP membership page (MShipAActivity, layout activity_m_ship_a): title bar k, banner with countdown i, the offer's countdown d, the three package cards f, g and h (ComboViewAStyle, five texts each) inside j, the per-day price c, the buy button b and the policy text e.
 */
public final class ActivityMShipABinding implements ViewBinding {
   /**
    * The layout's top-level LinearLayout, which getRoot returns.
    */
   @NonNull
   private final android.widget.LinearLayout rootView;
   @NonNull
   public final androidx.constraintlayout.widget.ConstraintLayout b;
   @NonNull
   public final android.widget.TextView c;
   @NonNull
   public final android.widget.TextView d;
   @NonNull
   public final android.widget.TextView e;
   @NonNull
   public final com.lib.connect.widget.ComboViewAStyle f;
   @NonNull
   public final com.lib.connect.widget.ComboViewAStyle g;
   @NonNull
   public final com.lib.connect.widget.ComboViewAStyle h;
   @NonNull
   public final com.lib.connect.widget.VipBannerCountdownView i;
   @NonNull
   public final android.widget.LinearLayout j;
   @NonNull
   public final com.lib.common.widget.CommonTitleView k;

   /**
    * Private: instances come only from bind, which has already checked that every argument is
    * non-null.
    */
   private ActivityMShipABinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.constraintlayout.widget.ConstraintLayout b, @NonNull android.widget.TextView c, @NonNull android.widget.TextView d, @NonNull android.widget.TextView e, @NonNull com.lib.connect.widget.ComboViewAStyle f, @NonNull com.lib.connect.widget.ComboViewAStyle g, @NonNull com.lib.connect.widget.ComboViewAStyle h, @NonNull com.lib.connect.widget.VipBannerCountdownView i, @NonNull android.widget.LinearLayout j, @NonNull com.lib.common.widget.CommonTitleView k) {
      this.rootView = rootView;
      this.b = b;
      this.c = c;
      this.d = d;
      this.e = e;
      this.f = f;
      this.g = g;
      this.h = h;
      this.i = i;
      this.j = j;
      this.k = k;
   }

   @Override
   @NonNull
   public android.widget.LinearLayout getRoot() {
      return rootView;
   }

   /**
    * view must be the layout's root LinearLayout; the lookups search its descendants, not view
    * itself.
    */
   @NonNull
   public static ActivityMShipABinding bind(@NonNull View view) {
      // Holds the ID being looked up, so after a break it still names the view that was missing.
      int id;
      // Each null lookup breaks out to the throw below; reaching the return inside means every
      // view was found.
      missingId: {
         // Lookup order decides which ID the error names when several are absent: ship_buy for b
         // is checked first.
         id = R.id.ship_buy;
         androidx.constraintlayout.widget.ConstraintLayout b = ViewBindings.findChildViewById(view, id);
         if (b == null) {
            break missingId;
         }
         id = R.id.ship_price;
         android.widget.TextView c = ViewBindings.findChildViewById(view, id);
         if (c == null) {
            break missingId;
         }
         id = R.id.ship_countdown;
         android.widget.TextView d = ViewBindings.findChildViewById(view, id);
         if (d == null) {
            break missingId;
         }
         id = R.id.ship_policy;
         android.widget.TextView e = ViewBindings.findChildViewById(view, id);
         if (e == null) {
            break missingId;
         }
         id = R.id.ship_package_1;
         com.lib.connect.widget.ComboViewAStyle f = ViewBindings.findChildViewById(view, id);
         if (f == null) {
            break missingId;
         }
         id = R.id.ship_package_2;
         com.lib.connect.widget.ComboViewAStyle g = ViewBindings.findChildViewById(view, id);
         if (g == null) {
            break missingId;
         }
         id = R.id.ship_package_3;
         com.lib.connect.widget.ComboViewAStyle h = ViewBindings.findChildViewById(view, id);
         if (h == null) {
            break missingId;
         }
         id = R.id.ship_banner;
         com.lib.connect.widget.VipBannerCountdownView i = ViewBindings.findChildViewById(view, id);
         if (i == null) {
            break missingId;
         }
         id = R.id.ship_packages;
         android.widget.LinearLayout j = ViewBindings.findChildViewById(view, id);
         if (j == null) {
            break missingId;
         }
         id = R.id.ship_title;
         com.lib.common.widget.CommonTitleView k = ViewBindings.findChildViewById(view, id);
         if (k == null) {
            break missingId;
         }
         // The cast throws ClassCastException if the root is not a LinearLayout.
         return new ActivityMShipABinding((android.widget.LinearLayout) view, b, c, d, e, f, g, h, i, j, k);
      }
      // getResourceName gives the full package:id/entry form, so the message ends in id/ship_price
      // when c is the first absent view.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * With no parent, the root's layout_* attributes have nothing to resolve against and are
    * dropped.
    */
   @NonNull
   public static ActivityMShipABinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityMShipABinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
         boolean attachToParent) {
      // Always inflated unattached so that bind receives the layout root itself; parent, when
      // given, only supplies layout params.
      View view = inflater.inflate(R.layout.activity_m_ship_a, parent, false);
      // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
      if (attachToParent) {
         parent.addView(view);
      }
      // Throws from bind if the inflated layout lacks any required view.
      return bind(view);
   }
}
