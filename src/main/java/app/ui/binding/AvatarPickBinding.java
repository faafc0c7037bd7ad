/*
 * Resolves the children of a LinearLayout-rooted layout by resource id and keeps the edit field
 * and shaped image view for callers, throwing as soon as an expected child is absent. Both inflate
 * overloads build the view tree and then pass it to bind, so the same lookup rules apply whether
 * the caller inflates or supplies an existing view.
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
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;


public final class AvatarPickBinding implements ViewBinding {
    @NonNull
    public final EditText editText;
    @NonNull
    public final ShapeableImageView imageView;
    @NonNull
    public final LinearLayout root;

    public AvatarPickBinding(@NonNull LinearLayout linearLayout, @NonNull EditText editText, @NonNull ShapeableImageView shapeableImageView) {
        this.root = linearLayout;
        this.editText = editText;
        this.imageView = shapeableImageView;
    }

    @NonNull
    public static AvatarPickBinding bind(@NonNull View view) {
        // id of the view being looked up, reported if it is missing
        int id;
        // Five children are checked in a fixed order; reassigning id before each lookup means that
        // on the first miss it still holds the failing id for the exception below.
        id = 2131362089;
        final EditText editText = ViewBindings.findChildViewById(view, id);
        if (editText != null) {
            id = 2131362294;
            final ShapeableImageView shapeableImageView = ViewBindings.findChildViewById(view, id);
            if (shapeableImageView != null) {
                id = 2131362295;
                // The plain image, progress bar and inner layout are only required to exist; the
                // binding does not keep them.
                final ImageView viewById = ViewBindings.findChildViewById(view, id);
                if (viewById != null) {
                    id = 2131362296;
                    final ProgressBar viewById2 = ViewBindings.findChildViewById(view, id);
                    if (viewById2 != null) {
                        id = 2131363140;
                        final LinearLayout viewById3 = ViewBindings.findChildViewById(view, id);
                        if (viewById3 != null) {
                            // The root itself must be a LinearLayout, otherwise this cast throws
                            // ClassCastException even when every child was found.
                            return new AvatarPickBinding((LinearLayout) view, editText, shapeableImageView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static AvatarPickBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AvatarPickBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        final View inflate = layoutInflater.inflate(2131558605, viewGroup, false);
        // With z true the inflated view is added to viewGroup, which must then be non-null.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

  @Override
  public LinearLayout getRoot() {
    return root;
  }
}
