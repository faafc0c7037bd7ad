/*
 * Holds typed references to the four required views of one coin package cell, so a caller can fill
 * them without repeated lookups. Both inflate overloads lead into bind. bind looks up each child
 * by id in a fixed order and either returns a binding over a LinearLayout root or throws when a
 * child is missing. Instances never change after construction, and getRoot hands back the cell
 * itself for adding to a list or parent.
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
 * One coin package cell (layout item_coin_package): coin icon, coins, price and the offer tag.
 */
public final class ItemCoinPackageBinding implements ViewBinding {
   @NonNull
   private final android.widget.LinearLayout rootView;
   @NonNull
   public final android.widget.TextView tvTagLimited;
   @NonNull
   public final android.widget.ImageView coverImage;
   @NonNull
   public final android.widget.TextView descText;
   @NonNull
   public final android.widget.TextView nameText;

   private ItemCoinPackageBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView tvTagLimited, @NonNull android.widget.ImageView coverImage, @NonNull android.widget.TextView descText, @NonNull android.widget.TextView nameText) {
      this.rootView = rootView;
      this.tvTagLimited = tvTagLimited;
      this.coverImage = coverImage;
      this.descText = descText;
      this.nameText = nameText;
   }

   @Override
   @NonNull
   public android.widget.LinearLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static ItemCoinPackageBinding bind(@NonNull View view) {
      // id is declared outside the labeled block and set before every lookup, so after a break it
      // still holds the id of the first view that was not found; e.g. if tv_tag_limited is found
      // but coin_package_icon is not, the message names coin_package_icon and the last two ids are
      // never looked up.
      int id;
      missingId: {
         id = R.id.tv_tag_limited;
         android.widget.TextView tvTagLimited = ViewBindings.findChildViewById(view, id);
         if (tvTagLimited == null) {
            break missingId;
         }
         id = R.id.coin_package_icon;
         android.widget.ImageView coverImage = ViewBindings.findChildViewById(view, id);
         if (coverImage == null) {
            break missingId;
         }
         // descText is read from coin_package_coins and nameText from gem_item_buy, so the field
         // names do not follow the ids.
         id = R.id.coin_package_coins;
         android.widget.TextView descText = ViewBindings.findChildViewById(view, id);
         if (descText == null) {
            break missingId;
         }
         id = R.id.gem_item_buy;
         android.widget.TextView nameText = ViewBindings.findChildViewById(view, id);
         if (nameText == null) {
            break missingId;
         }
         // The root must be a LinearLayout; any other root class makes this cast throw
         // ClassCastException.
         return new ItemCoinPackageBinding((android.widget.LinearLayout) view, tvTagLimited, coverImage, descText, nameText);
      }
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static ItemCoinPackageBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemCoinPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
         boolean attachToParent) {
      // attachToRoot is always false here, so the parent only supplies layout params and the cell
      // itself is returned for bind; attaching is left to addView below, which needs a non-null
      // parent whenever attachToParent is true.
      View view = inflater.inflate(R.layout.item_coin_package, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }
}
