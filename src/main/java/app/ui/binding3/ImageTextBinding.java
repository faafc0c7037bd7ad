/*
 * Binds the children of a merge layout, an icon and a label, which live directly in the parent
 * they were inflated into. bind looks up both by id and throws naming the first one missing. The
 * inflate method inflates into a required parent and binds that parent.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;


public final class ImageTextBinding implements ViewBinding {
  /**
   * For this binding, the root is the view that was passed to bind, which for inflate is the
   * parent itself.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView labelText;

  public ImageTextBinding(@NonNull View rootView, @NonNull ImageView iconView,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.labelText = labelText;
  }

  @NonNull
  public static ImageTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362318;
      // findChildViewById searches the children of rootView only, so the icon must be a descendant
      // of rootView and not rootView itself.
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131362919;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new ImageTextBinding(rootView, iconView, labelText);
    }
    // id holds the id whose lookup failed, so the message names the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    return rootView;
  }

    /** Inflates the merge layout into [parent] (required) and binds its children there. */
    public static ImageTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated children to parent. The next line
        // therefore binds parent, whose children now include them.
        inflater.inflate(com.selretor.meet.R.layout.image_text, parent);
        return bind(parent);
    }
}
