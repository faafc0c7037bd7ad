/*
 * Binds a LinearLayout-rooted layout with a RoundedImageView and a ShapeableImageView avatar. bind
 * looks up the rounded image, then the avatar, and on the first miss throws a NullPointerException
 * carrying that view's resource name. inflate creates the tree unattached, adds it to parent on
 * request, and calls bind.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;
import com.makeramen.roundedimageview.RoundedImageView;


public final class RoundedAvatarBinding implements ViewBinding {
   @NonNull
   public final ShapeableImageView avatar;
   @NonNull
   public final RoundedImageView roundImage;
   @NonNull
   public final LinearLayout rootView;

   public RoundedAvatarBinding(@NonNull final LinearLayout rootView, @NonNull final RoundedImageView roundImage, @NonNull final ShapeableImageView avatar) {
      this.rootView = rootView;
      this.roundImage = roundImage;
      this.avatar = avatar;
   }

   @NonNull
   public static RoundedAvatarBinding bind(@NonNull final View view) {
      // id starts as the rounded image's id and switches to the avatar's only after the first
      // lookup succeeds.
      int id = 2131362288;
      RoundedImageView roundImage = (RoundedImageView)ViewBindings.findChildViewById(view, 2131362288);
      if (roundImage != null) {
         id = 2131362290;
         ShapeableImageView avatar = (ShapeableImageView)ViewBindings.findChildViewById(view, 2131362290);
         if (avatar != null) {
            // No container child is required; the passed view itself is cast to the LinearLayout
            // root.
            return new RoundedAvatarBinding((LinearLayout)view, roundImage, avatar);
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static RoundedAvatarBinding inflate(@NonNull final LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static RoundedAvatarBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
      // parent supplies layout parameters during inflation even when attachToParent is false.
      View view = inflater.inflate(2131558598, parent, false);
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
