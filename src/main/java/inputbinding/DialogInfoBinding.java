/*
 * Finds the dialog's two child views by id and keeps them with the root. inflate always inflates
 * without attaching and then adds the view itself when asked. Both paths end in bind, which fails
 * with the resource name of the first id it cannot find.
 */
package inputbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selretor.meet.R;

/**
 * Views of the info dialog (layout dialog_info, MultiModeDialog INFO mode): the input field and the tag button that closes it.
 */
public final class DialogInfoBinding implements ViewBinding {
   @NonNull
   private final android.widget.LinearLayout rootView;
   @NonNull
   public final android.widget.EditText edInfo;
   @NonNull
   public final android.widget.TextView tvTag;

   private DialogInfoBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.EditText edInfo, @NonNull android.widget.TextView tvTag) {
      this.rootView = rootView;
      this.edInfo = edInfo;
      this.tvTag = tvTag;
   }

   @Override
   @NonNull
   public android.widget.LinearLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static DialogInfoBinding bind(@NonNull View view) {
      int id;
      // The labelled block is left by break at the first missing view. id still holds that view's
      // id, and the code after the block turns it into a resource name for the message.
      missingId: {
         id = R.id.ed_info;
         android.widget.EditText edInfo = ViewBindings.findChildViewById(view, id);
         if (edInfo == null) {
            break missingId;
         }
         id = R.id.tv_tag;
         android.widget.TextView tvTag = ViewBindings.findChildViewById(view, id);
         if (tvTag == null) {
            break missingId;
         }
         // The cast assumes the layout's root is a LinearLayout; any other root type throws
         // ClassCastException.
         return new DialogInfoBinding((android.widget.LinearLayout) view, edInfo, tvTag);
      }
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
         boolean attachToParent) {
      // Passing false keeps the returned view the inflated root rather than the parent, so bind
      // always receives the layout itself.
      View view = inflater.inflate(R.layout.dialog_info, parent, false);
      if (attachToParent) {
         // When attachToParent is true, parent must not be null.
         parent.addView(view);
      }
      return bind(view);
   }
}
