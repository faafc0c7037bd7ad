package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selretor.meet.R;

/**
 * Views of a host card of the host list (LiveCardAdapter's AnchorViewHolder, layout item_anchor).
 */
public final class ItemAnchorBinding implements ViewBinding {
   /**
    * Any View type is accepted as the root, and getRoot returns it without a cast.
    */
   @NonNull
   private final View rootView;
   @NonNull
   public final ImageView imageAnchorHeaderPortrait;
   @NonNull
   public final ImageView imageCallState;
   @NonNull
   public final ImageView imageCountry;
   @NonNull
   public final ImageView imageGender;
   @NonNull
   public final ImageView imageLeve;
   @NonNull
   public final TextView textAge;
   @NonNull
   public final TextView textNickname;
   @NonNull
   public final TextView textStatus;
   /**
    * viewGender and viewStatus are plain Views: only their presence is checked, so a view of any
    * type with these IDs binds.
    */
   @NonNull
   public final View viewGender;
   @NonNull
   public final View viewStatus;

   /**
    * Private: bind is the only caller, and it calls this only after every lookup has succeeded.
    */
   private ItemAnchorBinding(@NonNull View rootView, @NonNull ImageView imageAnchorHeaderPortrait,
         @NonNull ImageView imageCallState, @NonNull ImageView imageCountry, @NonNull ImageView imageGender,
         @NonNull ImageView imageLeve, @NonNull TextView textAge, @NonNull TextView textNickname,
         @NonNull TextView textStatus, @NonNull View viewGender, @NonNull View viewStatus) {
      this.rootView = rootView;
      this.imageAnchorHeaderPortrait = imageAnchorHeaderPortrait;
      this.imageCallState = imageCallState;
      this.imageCountry = imageCountry;
      this.imageGender = imageGender;
      this.imageLeve = imageLeve;
      this.textAge = textAge;
      this.textNickname = textNickname;
      this.textStatus = textStatus;
      this.viewGender = viewGender;
      this.viewStatus = viewStatus;
   }

   @Override
   @NonNull
   public View getRoot() {
      return rootView;
   }

   /**
    * view's descendants are searched, not view itself, so passing a child of the card finds
    * nothing and throws.
    */
   @NonNull
   public static ItemAnchorBinding bind(@NonNull View view) {
      // Holds the last ID tried; after a break it identifies the missing view for the message.
      int id;
      missingId: {
         // Order matters only for the error: with the portrait and nickname both missing, the
         // message names image_anchor_header_portrait.
         id = R.id.image_anchor_header_portrait;
         ImageView imageAnchorHeaderPortrait = ViewBindings.findChildViewById(view, id);
         if (imageAnchorHeaderPortrait == null) {
            break missingId;
         }
         id = R.id.image_call_state;
         ImageView imageCallState = ViewBindings.findChildViewById(view, id);
         if (imageCallState == null) {
            break missingId;
         }
         id = R.id.image_country;
         ImageView imageCountry = ViewBindings.findChildViewById(view, id);
         if (imageCountry == null) {
            break missingId;
         }
         id = R.id.image_gender;
         ImageView imageGender = ViewBindings.findChildViewById(view, id);
         if (imageGender == null) {
            break missingId;
         }
         id = R.id.image_leve;
         ImageView imageLeve = ViewBindings.findChildViewById(view, id);
         if (imageLeve == null) {
            break missingId;
         }
         id = R.id.text_age;
         TextView textAge = ViewBindings.findChildViewById(view, id);
         if (textAge == null) {
            break missingId;
         }
         id = R.id.text_nickname;
         TextView textNickname = ViewBindings.findChildViewById(view, id);
         if (textNickname == null) {
            break missingId;
         }
         id = R.id.text_status;
         TextView textStatus = ViewBindings.findChildViewById(view, id);
         if (textStatus == null) {
            break missingId;
         }
         id = R.id.view_gender;
         View viewGender = ViewBindings.findChildViewById(view, id);
         if (viewGender == null) {
            break missingId;
         }
         id = R.id.view_status;
         View viewStatus = ViewBindings.findChildViewById(view, id);
         if (viewStatus == null) {
            break missingId;
         }
         // Reached only when all ten lookups returned non-null.
         return new ItemAnchorBinding(view, imageAnchorHeaderPortrait, imageCallState, imageCountry, imageGender,
               imageLeve, textAge, textNickname, textStatus, viewGender, viewStatus);
      }
      // The message carries the full resource name in package:id/entry form.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * With a null parent, the root's layout_* attributes have no parent to resolve against and are
    * dropped.
    */
   @NonNull
   public static ItemAnchorBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemAnchorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
         boolean attachToParent) {
      // parent, when given, lends its layout params to the root, though the view is not attached
      // here.
      View view = inflater.inflate(R.layout.item_anchor, parent, false);
      // Attaching happens by hand after inflation; attachToParent true with a null parent throws
      // NullPointerException in addView.
      if (attachToParent) {
         parent.addView(view);
      }
      // Binds the inflated view, which is item_anchor's top view, so bind's lookups run over the
      // whole card.
      return bind(view);
   }
}
