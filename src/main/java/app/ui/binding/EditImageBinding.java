/*
 * Wraps a LinearLayout-rooted layout with a text input, a plain image view and an avatar image.
 * bind looks the three up in that order and stores all of them along with the root. The first one
 * not found stops the lookup, and its resource name goes into a NullPointerException. The inflate
 * methods inflate the layout without attaching it, attach it on request, then call bind.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;


public final class EditImageBinding implements ViewBinding {
   @NonNull
   public final ShapeableImageView avatar;
   @NonNull
   public final ImageView imageView;
   @NonNull
   public final EditText inputField;
   @NonNull
   public final LinearLayout rootView;

   public EditImageBinding(@NonNull final LinearLayout rootView, @NonNull final EditText inputField, @NonNull final ImageView imageView, @NonNull final ShapeableImageView avatar) {
      this.rootView = rootView;
      this.inputField = inputField;
      this.imageView = imageView;
      this.avatar = avatar;
   }

   @NonNull
   public static EditImageBinding bind(@NonNull final View view) {
      // id tracks the lookup in progress. If the image view is missing, the message names the
      // second id, not the first.
      int id = 2131362087;
      EditText inputField = (EditText)ViewBindings.findChildViewById(view, 2131362087);
      if (inputField != null) {
         id = 2131362287;
         ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, 2131362287);
         if (imageView != null) {
            id = 2131362290;
            ShapeableImageView avatar = (ShapeableImageView)ViewBindings.findChildViewById(view, 2131362290);
            if (avatar != null) {
               // Unlike the avatar-only bindings, no extra container child is required here; the
               // root itself is cast to LinearLayout.
               return new EditImageBinding((LinearLayout)view, inputField, imageView, avatar);
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static EditImageBinding inflate(@NonNull final LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static EditImageBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
      View view = inflater.inflate(2131558596, parent, false);
      // addView is only reached with attachToParent true, which then needs a non-null parent.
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
