/*
 * Binds a list row with an icon, a ShapeTextView badge and title and subtitle texts under a
 * ConstraintLayout root. inflate delegates to bind, which looks the children up in order and
 * throws a NullPointerException naming the first missing id. Unlike the view fields, the root is
 * private and reached only through getRoot.
 */
package app.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.selretor.meet.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lib.common.widget.ShapeTextView;

public final class ShapeTextItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;


    public final ImageView icon;
    public final ShapeTextView badge;
    public final TextView title;
    public final TextView subtitle;

    public static ShapeTextItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ShapeTextItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Inflated detached so the parent's layout params are generated, then added by hand only
        // when attach is true; attach with a null parent fails at addView.
        View root = inflater.inflate(2131558534, parent, false);
        if (attach) {
            parent.addView(root);
        }
        return ShapeTextItemBinding.bind(root);
    }

    public ShapeTextItemBinding(ConstraintLayout rootView, ImageView icon, ShapeTextView badge, TextView title, TextView subtitle) {
    this.rootView = rootView;
        this.icon = icon;
        this.badge = badge;
        this.title = title;
        this.subtitle = subtitle;
    }

    public static ShapeTextItemBinding bind(View view) {
        int id;
        // The nesting fixes the check order as icon, badge, title, subtitle; each miss sets id and
        // breaks out to the shared throw.
        missingId:
        {
            ImageView icon = (ImageView) ViewBindings.findChildViewById(view, R.id.icon);
            if (icon != null) {
                ShapeTextView badge = (ShapeTextView) ViewBindings.findChildViewById(view, R.id.badge);
                if (badge != null) {
                    TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                    if (title != null) {
                        TextView subtitle = (TextView) ViewBindings.findChildViewById(view, R.id.subtitle);
                        if (subtitle != null) {
                            // The root view must be a ConstraintLayout.
                            ConstraintLayout layout = (ConstraintLayout) view;
                            return new ShapeTextItemBinding(layout, icon, badge, title, subtitle);
                        }
                        id = R.id.subtitle;
                        break missingId;
                    }
                    id = R.id.title;
                    break missingId;
                }
                id = R.id.badge;
                break missingId;
            }
            id = R.id.icon;
        }
        // The name is resolved through the view's own resources, so the message shows the readable
        // id name rather than its integer.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
