/*
 * Looks up the children of a LinearLayout-rooted layout by resource id, keeping the edit field and
 * shaped image view and throwing on the first expected child that is absent. Both inflate
 * overloads create the tree and then call bind, so one set of checks covers inflated and supplied
 * views.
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


public final class PhotoPickBinding implements ViewBinding {
    @NonNull
    public final EditText editText;
    @NonNull
    public final ShapeableImageView imageView;
    @NonNull
    public final LinearLayout root;

    public PhotoPickBinding(@NonNull LinearLayout linearLayout, @NonNull EditText editText, @NonNull ShapeableImageView shapeableImageView) {
        this.root = linearLayout;
        this.editText = editText;
        this.imageView = shapeableImageView;
    }

    @NonNull
    public static PhotoPickBinding bind(@NonNull View view) {
        // id of the view being looked up, reported if it is missing
        int edit_text;
        // Five ids are tried in sequence; edit_text is reassigned before each lookup, so after a
        // miss it still names the child the exception reports.
        edit_text = 2131362089;
        EditText editText = ViewBindings.findChildViewById(view, edit_text);
        if (editText != null) {
            edit_text = 2131362294;
            final ShapeableImageView shapeableImageView = ViewBindings.findChildViewById(view, edit_text);
            if (shapeableImageView != null) {
                edit_text = 2131362295;
                // This image, the progress bar and the inner layout are checked for presence only
                // and are not stored.
                final ImageView viewById = ViewBindings.findChildViewById(view, edit_text);
                if (viewById != null) {
                    edit_text = 2131362296;
                    final ProgressBar viewById2 = ViewBindings.findChildViewById(view, edit_text);
                    if (viewById2 != null) {
                        edit_text = 2131363140;
                        final LinearLayout viewById3 = ViewBindings.findChildViewById(view, edit_text);
                        if (viewById3 != null) {
                            // The cast demands that the root view be a LinearLayout; a different
                            // type throws ClassCastException here.
                            return new PhotoPickBinding((LinearLayout) view, editText, shapeableImageView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(edit_text)));
    }

    @NonNull
    public static PhotoPickBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static PhotoPickBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Passing viewGroup with attachToRoot false lets a non-null parent supply layout params
        // without attaching; z decides attachment below, and a true z needs a non-null viewGroup.
        final View inflate = layoutInflater.inflate(2131558602, viewGroup, false);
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
