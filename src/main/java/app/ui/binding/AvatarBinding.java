/*
 * Wraps an inflated layout whose root is a LinearLayout and exposes its avatar image view. The
 * static inflate methods build the view tree and pass it to bind. bind checks that three required
 * children can be found, and throws a NullPointerException naming the first one missing. The
 * instance keeps only the avatar and the root.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;


public final class AvatarBinding implements ViewBinding {
   @NonNull
   public final ShapeableImageView avatar;
   @NonNull
   public final LinearLayout rootView;

   public AvatarBinding(@NonNull final LinearLayout rootView, @NonNull final ShapeableImageView avatar) {
      this.rootView = rootView;
      this.avatar = avatar;
   }

   @NonNull
   public static AvatarBinding bind(@NonNull final View view) {
      // id holds the resource id being checked at each step, so the error below names the view
      // that failed.
      int id = 2131362088;
      EditText inputField = (EditText)ViewBindings.findChildViewById(view, 2131362088);
      if (inputField != null) {
         id = 2131362290;
         ShapeableImageView avatar = (ShapeableImageView)ViewBindings.findChildViewById(view, 2131362290);
         if (avatar != null) {
            id = 2131363140;
            if ((LinearLayout)ViewBindings.findChildViewById(view, 2131363140) != null) {
               // The cast assumes the passed view is itself the LinearLayout root; any other root
               // type throws ClassCastException.
               return new AvatarBinding((LinearLayout)view, avatar);
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static AvatarBinding inflate(@NonNull final LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static AvatarBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
      // Inflating with attachToParent false and then adding the view by hand still lets parent
      // supply layout parameters. With attachToParent true and a null parent, addView throws
      // NullPointerException.
      View view = inflater.inflate(2131558597, parent, false);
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
