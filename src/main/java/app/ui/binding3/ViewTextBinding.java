/*
 * Wraps an already inflated view tree and exposes its label text view. bind requires two children,
 * an image and a label, and throws naming the first one missing. Only the label is kept. There is
 * no inflate method, so the caller passes a root it inflated itself.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;


public final class ViewTextBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView labelText;

  /**
   * The label comes before the root in this signature, unlike the other bindings, so callers must
   * not swap them.
   */
  public ViewTextBinding(@NonNull TextView labelText, @NonNull View rootView) {
    this.rootView = rootView;
    this.labelText = labelText;
  }

  @NonNull
  public static ViewTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362237;
      // The image view must be present for bind to succeed, but it is not stored in the binding.
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131362776;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new ViewTextBinding(labelText, rootView);
    }
    // id holds the id whose lookup failed, so the message names that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
