/*
 * Wraps a LinearLayout-rooted layout holding a text input and an avatar image. The inflate methods
 * inflate the layout and call bind. bind requires the input, the avatar and a third LinearLayout
 * child to be found before it builds the binding. If any is missing, it throws a
 * NullPointerException carrying that view's resource name.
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


public final class EditAvatarBinding implements ViewBinding {
   @NonNull
   public final ShapeableImageView avatar;
   @NonNull
   public final EditText inputField;
   @NonNull
   public final LinearLayout rootView;

   public EditAvatarBinding(@NonNull final LinearLayout rootView, @NonNull final EditText inputField, @NonNull final ShapeableImageView avatar) {
      this.rootView = rootView;
      this.inputField = inputField;
      this.avatar = avatar;
   }

   @NonNull
   public static EditAvatarBinding bind(@NonNull final View view) {
      // Each check first stores its id here, so the exception reports the first lookup that
      // returned null. For example, a missing avatar leaves the second id.
      int id = 2131362088;
      EditText inputField = (EditText)ViewBindings.findChildViewById(view, 2131362088);
      if (inputField != null) {
         id = 2131362290;
         ShapeableImageView avatar = (ShapeableImageView)ViewBindings.findChildViewById(view, 2131362290);
         if (avatar != null) {
            id = 2131363140;
            if ((LinearLayout)ViewBindings.findChildViewById(view, 2131363140) != null) {
               // The passed view is cast to LinearLayout as the root; any other root type throws
               // ClassCastException.
               return new EditAvatarBinding((LinearLayout)view, inputField, avatar);
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static EditAvatarBinding inflate(@NonNull final LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static EditAvatarBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
      // Layout parameters come from parent even though attaching is done by hand below.
      // attachToParent true with a null parent fails with NullPointerException in addView.
      View view = inflater.inflate(2131558595, parent, false);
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
