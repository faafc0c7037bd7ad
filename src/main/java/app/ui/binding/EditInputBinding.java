/*
 * Binds a LinearLayout-rooted layout containing a text input and an avatar image. It uses the same
 * lookup chain as the other avatar bindings here but its own layout id. inflate creates the tree
 * unattached, optionally adds it to parent, and passes it to bind. bind stops at the first missing
 * required child and throws a NullPointerException naming it.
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


public final class EditInputBinding implements ViewBinding {
   @NonNull
   public final ShapeableImageView avatar;
   @NonNull
   public final EditText inputField;
   @NonNull
   public final LinearLayout rootView;

   public EditInputBinding(@NonNull final LinearLayout rootView, @NonNull final EditText inputField, @NonNull final ShapeableImageView avatar) {
      this.rootView = rootView;
      this.inputField = inputField;
      this.avatar = avatar;
   }

   @NonNull
   public static EditInputBinding bind(@NonNull final View view) {
      // The three lookups run in the order input, avatar, container. Whichever returns null first
      // leaves its id here for the error message.
      int id = 2131362088;
      EditText inputField = (EditText)ViewBindings.findChildViewById(view, 2131362088);
      if (inputField != null) {
         id = 2131362290;
         ShapeableImageView avatar = (ShapeableImageView)ViewBindings.findChildViewById(view, 2131362290);
         if (avatar != null) {
            id = 2131363140;
            if ((LinearLayout)ViewBindings.findChildViewById(view, 2131363140) != null) {
               // Success needs all three lookups; the binding is built from the cast root and the
               // first two views.
               return new EditInputBinding((LinearLayout)view, inputField, avatar);
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static EditInputBinding inflate(@NonNull final LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static EditInputBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
      // Passing parent while attachToParent is false lets the inflater resolve layout parameters
      // without adding the view twice.
      View view = inflater.inflate(2131558594, parent, false);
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
