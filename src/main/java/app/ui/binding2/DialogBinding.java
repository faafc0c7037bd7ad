/*
 * bind looks up the title, cancel and confirm views under a root, in that order, and throws on the
 * first one missing. inflate builds the dialog layout and then binds it. Instances hold only final
 * references.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selretor.meet.R;

/**
 * Views of the plain two-button prompt (layout dialog, AgreementDialog with a non-zero type): title, cancel and confirm.
 */
public final class DialogBinding implements ViewBinding {
   @NonNull
   private final android.view.View rootView;
   @NonNull
   public final android.widget.TextView titleText;
   @NonNull
   public final com.lib.common.widget.ShapeTextView cancelButton;
   @NonNull
   public final com.lib.common.widget.ShapeTextView confirmButton;

   private DialogBinding(@NonNull android.view.View rootView, @NonNull android.widget.TextView titleText, @NonNull com.lib.common.widget.ShapeTextView cancelButton, @NonNull com.lib.common.widget.ShapeTextView confirmButton) {
      this.rootView = rootView;
      this.titleText = titleText;
      this.cancelButton = cancelButton;
      this.confirmButton = confirmButton;
   }

   @Override
   @NonNull
   public android.view.View getRoot() {
      return rootView;
   }

   @NonNull
   public static DialogBinding bind(@NonNull View view) {
      // id always holds the id being looked up, so after a break it names the missing view.
      int id;
      // Every failed lookup breaks out of this labeled block to the single error path below it.
      missingId: {
         id = R.id.dialog_title_text;
         // The search covers the children of view, so view must be the layout root.
         android.widget.TextView titleText = ViewBindings.findChildViewById(view, id);
         if (titleText == null) {
            break missingId;
         }
         id = R.id.dialog_cancel_button;
         com.lib.common.widget.ShapeTextView cancelButton = ViewBindings.findChildViewById(view, id);
         if (cancelButton == null) {
            break missingId;
         }
         id = R.id.dialog_confirm_button;
         com.lib.common.widget.ShapeTextView confirmButton = ViewBindings.findChildViewById(view, id);
         if (confirmButton == null) {
            break missingId;
         }
         return new DialogBinding((android.view.View) view, titleText, cancelButton, confirmButton);
      }
      // With the cancel button missing, the message ends with the full resource name, of the form
      // package:id/dialog_cancel_button.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
         boolean attachToParent) {
      // Inflated unattached so that bind gets the layout root rather than the parent; the view is
      // added to the parent afterwards instead.
      View view = inflater.inflate(R.layout.dialog, parent, false);
      if (attachToParent) {
         // attachToParent requires a non-null parent.
         parent.addView(view);
      }
      return bind(view);
   }
}
