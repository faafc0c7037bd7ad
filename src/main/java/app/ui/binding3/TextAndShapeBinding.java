/*
 * View binding for a FrameLayout holding a text view and a ShapeTextView: bind finds both children
 * by id and throws a NullPointerException naming the first one missing, and both inflate methods
 * go through bind, so every instance has passed that check.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lib.common.widget.ShapeTextView;

public final class TextAndShapeBinding implements ViewBinding {
  private final FrameLayout rootView;

   public final TextView messageText;
   public final ShapeTextView statusBadge;

   public TextAndShapeBinding(FrameLayout rootView, TextView messageText, ShapeTextView statusBadge) {
    this.rootView = rootView;
      this.messageText = messageText;
      this.statusBadge = statusBadge;
   }

   public static TextAndShapeBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static TextAndShapeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflates detached and adds the view afterwards, so the returned view is the layout root
      // and not the parent.
      View root = inflater.inflate(2131558529, parent, false);
      // With attachToParent true the parent must be non-null, or addView throws.
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   public static TextAndShapeBinding bind(View rootView) {
      // id is reassigned before each lookup, so at the throw it names the missing view; for
      // example, with messageText found and statusBadge absent, the message reports 2131363178.
      int id = 2131362931;
      TextView messageText = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (messageText != null) {
         id = 2131363178;
         ShapeTextView statusBadge = (ShapeTextView)ViewBindings.findChildViewById(rootView, id);
         if (statusBadge != null) {
            // The root itself must be a FrameLayout
            FrameLayout root = (FrameLayout)rootView;
            return new TextAndShapeBinding(root, messageText, statusBadge);
         }
      }

      // Converts the numeric id to its resource name, so the message is readable.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

  @Override
  public FrameLayout getRoot() {
    // When built by bind this is the inflated FrameLayout itself.
    return rootView;
  }
}
