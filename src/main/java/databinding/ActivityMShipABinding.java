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
 * Views of the VIP membership page (MShipAActivity, layout activity_m_ship_a): title bar k, banner with countdown i, the three package options f, g and h inside j, the per-day price c, the buy button b and the policy text e.
 */
public final class ActivityMShipABinding implements ViewBinding {
   @NonNull
   private final android.widget.LinearLayout rootView;
   @NonNull
   public final android.widget.TextView b;
   @NonNull
   public final android.widget.TextView c;
   @NonNull
   public final android.widget.TextView e;
   @NonNull
   public final android.widget.TextView f;
   @NonNull
   public final android.widget.TextView g;
   @NonNull
   public final android.widget.TextView h;
   @NonNull
   public final com.lib.connect.widget.VipBannerCountdownView i;
   @NonNull
   public final android.widget.LinearLayout j;
   @NonNull
   public final com.lib.common.widget.CommonTitleView k;

   private ActivityMShipABinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView b, @NonNull android.widget.TextView c, @NonNull android.widget.TextView e, @NonNull android.widget.TextView f, @NonNull android.widget.TextView g, @NonNull android.widget.TextView h, @NonNull com.lib.connect.widget.VipBannerCountdownView i, @NonNull android.widget.LinearLayout j, @NonNull com.lib.common.widget.CommonTitleView k) {
      this.rootView = rootView;
      this.b = b;
      this.c = c;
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

   @NonNull
   public static ActivityMShipABinding bind(@NonNull View view) {
      int id;
      missingId: {
         id = R.id.ship_buy;
         android.widget.TextView b = ViewBindings.findChildViewById(view, id);
         if (b == null) {
            break missingId;
         }
         id = R.id.ship_price;
         android.widget.TextView c = ViewBindings.findChildViewById(view, id);
         if (c == null) {
            break missingId;
         }
         id = R.id.ship_policy;
         android.widget.TextView e = ViewBindings.findChildViewById(view, id);
         if (e == null) {
            break missingId;
         }
         id = R.id.ship_package_1;
         android.widget.TextView f = ViewBindings.findChildViewById(view, id);
         if (f == null) {
            break missingId;
         }
         id = R.id.ship_package_2;
         android.widget.TextView g = ViewBindings.findChildViewById(view, id);
         if (g == null) {
            break missingId;
         }
         id = R.id.ship_package_3;
         android.widget.TextView h = ViewBindings.findChildViewById(view, id);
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
         return new ActivityMShipABinding((android.widget.LinearLayout) view, b, c, e, f, g, h, i, j, k);
      }
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static ActivityMShipABinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityMShipABinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
         boolean attachToParent) {
      View view = inflater.inflate(R.layout.activity_m_ship_a, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }
}
