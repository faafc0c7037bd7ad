/*
 * Binds a LinearLayout-rooted layout by finding its children through resource ids; it keeps the
 * edit field and shaped image view and throws when any expected child is missing. The inflate
 * overloads build the tree from the layout resource and validate it through bind, so the checks
 * are the same for inflated and existing views.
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


public final class PhotoPreviewBinding implements ViewBinding {
    @NonNull
    public final EditText editText;
    @NonNull
    public final ShapeableImageView imageView;
    @NonNull
    public final LinearLayout root;

    public PhotoPreviewBinding(@NonNull LinearLayout linearLayout, @NonNull EditText editText, @NonNull ShapeableImageView shapeableImageView) {
        this.root = linearLayout;
        this.editText = editText;
        this.imageView = shapeableImageView;
    }

    @NonNull
    public static PhotoPreviewBinding bind(@NonNull View view) {
        // id of the view being looked up, reported if it is missing
        int edit_text;
        // Lookups proceed in a fixed order of five ids, and the variable is reset before each one
        // so that the first miss leaves its id for the error message.
        edit_text = 2131362089;
        EditText editText = ViewBindings.findChildViewById(view, edit_text);
        if (editText != null) {
            edit_text = 2131362294;
            final ShapeableImageView shapeableImageView = ViewBindings.findChildViewById(view, edit_text);
            if (shapeableImageView != null) {
                edit_text = 2131362295;
                // This image, the progress bar and the inner layout must be present, but none is
                // kept in the binding.
                final ImageView viewById = ViewBindings.findChildViewById(view, edit_text);
                if (viewById != null) {
                    edit_text = 2131362296;
                    final ProgressBar viewById2 = ViewBindings.findChildViewById(view, edit_text);
                    if (viewById2 != null) {
                        edit_text = 2131363140;
                        final LinearLayout viewById3 = ViewBindings.findChildViewById(view, edit_text);
                        if (viewById3 != null) {
                            // Only a LinearLayout root passes this cast; other view types throw
                            // ClassCastException.
                            return new PhotoPreviewBinding((LinearLayout) view, editText, shapeableImageView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(edit_text)));
    }

    @NonNull
    public static PhotoPreviewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static PhotoPreviewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        final View inflate = layoutInflater.inflate(2131558603, viewGroup, false);
        // A true z adds the view to viewGroup, so the caller must then pass a non-null parent.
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
