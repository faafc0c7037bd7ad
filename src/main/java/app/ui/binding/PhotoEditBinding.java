/*
 * Finds the children of a LinearLayout-rooted layout by resource id and keeps the edit field and
 * shaped image view, throwing once an expected child is missing. Inflation goes through bind, so
 * freshly inflated and existing views face the same checks.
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


public final class PhotoEditBinding implements ViewBinding {
    @NonNull
    public final EditText editText;
    @NonNull
    public final ShapeableImageView imageView;
    @NonNull
    public final LinearLayout root;

    public PhotoEditBinding(@NonNull LinearLayout linearLayout, @NonNull EditText editText, @NonNull ShapeableImageView shapeableImageView) {
        this.root = linearLayout;
        this.editText = editText;
        this.imageView = shapeableImageView;
    }

    @NonNull
    public static PhotoEditBinding bind(@NonNull View view) {
        // id of the view being looked up, reported if it is missing
        int editText;
        // Four lookups run in order; the int is overwritten before each so the exception below
        // names the first id that was missing.
        editText = 2131362088;
        final EditText editText1 = ViewBindings.findChildViewById(view, editText);
        if (editText1 != null) {
            editText = 2131362290;
            final ShapeableImageView shapeableImageView = ViewBindings.findChildViewById(view, editText);
            if (shapeableImageView != null) {
                editText = 2131362291;
                // The plain image and progress bar only have to be present; they are not kept.
                final ImageView viewById = ViewBindings.findChildViewById(view, editText);
                if (viewById != null) {
                    editText = 2131362292;
                    final ProgressBar viewById2 = ViewBindings.findChildViewById(view, editText);
                    if (viewById2 != null) {
                        // The root passed in must itself be a LinearLayout or this cast throws
                        // ClassCastException.
                        return new PhotoEditBinding((LinearLayout) view, editText1, shapeableImageView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(editText)));
    }

    @NonNull
    public static PhotoEditBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static PhotoEditBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        final View inflate = layoutInflater.inflate(2131558600, viewGroup, false);
        // When z is true the view is added to viewGroup, which must not be null in that case.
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
