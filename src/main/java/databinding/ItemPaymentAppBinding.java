/*
 * Gives typed access to a payment app row's icon and name. Either inflate overload builds the row
 * from item_payment_app, and bind then resolves payment_app_icon and payment_app_name beneath it.
 * A missing child stops binding with an exception naming that child, so a returned binding always
 * has both views set.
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
 * One payment app of the UPI checkout (layout item_payment_app): icon and name.
 */
public final class ItemPaymentAppBinding implements ViewBinding {
   @NonNull
   private final android.widget.LinearLayout rootView;
   @NonNull
   public final android.widget.ImageView imageView;
   @NonNull
   public final android.widget.TextView labelText;

   private ItemPaymentAppBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView imageView, @NonNull android.widget.TextView labelText) {
      this.rootView = rootView;
      this.imageView = imageView;
      this.labelText = labelText;
   }

   @Override
   @NonNull
   public android.widget.LinearLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static ItemPaymentAppBinding bind(@NonNull View view) {
      // There are only two lookups: if the icon is missing, the name is never searched for and id
      // stays payment_app_icon.
      int id;
      missingId: {
         id = R.id.payment_app_icon;
         android.widget.ImageView imageView = ViewBindings.findChildViewById(view, id);
         if (imageView == null) {
            break missingId;
         }
         id = R.id.payment_app_name;
         android.widget.TextView labelText = ViewBindings.findChildViewById(view, id);
         if (labelText == null) {
            break missingId;
         }
         // The cast requires the inflated root to be a LinearLayout; getRoot later returns that
         // same object.
         return new ItemPaymentAppBinding((android.widget.LinearLayout) view, imageView, labelText);
      }
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static ItemPaymentAppBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemPaymentAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
         boolean attachToParent) {
      // Inflating with attachToRoot false returns the row itself rather than the parent, which is
      // the root bind needs; attachToParent true then adds the row, and with a null parent that
      // addView throws NullPointerException.
      View view = inflater.inflate(R.layout.item_payment_app, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }
}
