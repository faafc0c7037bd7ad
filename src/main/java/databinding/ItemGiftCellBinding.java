/*
 * Binds one gift cell's image, name text and coin text to typed fields. The inflate overloads
 * create the cell and pass it to bind, which looks the three children up in the order image_gift,
 * gift_cell_name, gift_cell_coin and fails on the first absent one. The resulting binding never
 * changes, and its getRoot is the LinearLayout cell.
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
 * One gift cell of the gift panel (layout item_gift_cell): image, name and price in coins.
 */
public final class ItemGiftCellBinding implements ViewBinding {
   @NonNull
   private final android.widget.LinearLayout rootView;
   @NonNull
   public final android.widget.ImageView imageGift;
   @NonNull
   public final android.widget.TextView textView1;
   @NonNull
   public final android.widget.TextView textView2;

   private ItemGiftCellBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView imageGift, @NonNull android.widget.TextView textView1, @NonNull android.widget.TextView textView2) {
      this.rootView = rootView;
      this.imageGift = imageGift;
      this.textView1 = textView1;
      this.textView2 = textView2;
   }

   @Override
   @NonNull
   public android.widget.LinearLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static ItemGiftCellBinding bind(@NonNull View view) {
      // Because id is reassigned just before each lookup, after a break it names the missing view;
      // with image_gift present and gift_cell_name absent, the exception reads "Missing required
      // view with ID: " followed by the full resource name of gift_cell_name.
      int id;
      missingId: {
         id = R.id.image_gift;
         android.widget.ImageView imageGift = ViewBindings.findChildViewById(view, id);
         if (imageGift == null) {
            break missingId;
         }
         id = R.id.gift_cell_name;
         // findChildViewById returns a generic type, so a view that has the right id but is not a
         // TextView throws ClassCastException at this assignment instead of reaching the
         // missing-id message.
         android.widget.TextView textView1 = ViewBindings.findChildViewById(view, id);
         if (textView1 == null) {
            break missingId;
         }
         id = R.id.gift_cell_coin;
         android.widget.TextView textView2 = ViewBindings.findChildViewById(view, id);
         if (textView2 == null) {
            break missingId;
         }
         return new ItemGiftCellBinding((android.widget.LinearLayout) view, imageGift, textView1, textView2);
      }
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static ItemGiftCellBinding inflate(@NonNull LayoutInflater inflater) {
      // The one-argument form inflates with no parent, so the cell's own layout attributes have no
      // parent to resolve against and the cell stays detached.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemGiftCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
         boolean attachToParent) {
      View view = inflater.inflate(R.layout.item_gift_cell, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }
}
