/*
 * Finds the children of a LinearLayout-rooted input layout by resource id and exposes the edit
 * field, an icon and a shaped send-button image, throwing when any expected child is absent. The
 * inflate overloads create the tree from the layout resource and route it through bind, so
 * inflated and existing views are validated alike.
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


public final class ChatInputBinding implements ViewBinding {
    @NonNull
    public final EditText editText;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ShapeableImageView sendButtonImage;
    @NonNull
    public final LinearLayout root;

    /**
     * The three child views are stored exactly as bind found them; the constructor itself checks
     * nothing.
     */
    public ChatInputBinding(@NonNull LinearLayout linearLayout, @NonNull EditText editText, @NonNull ImageView imageView, @NonNull ShapeableImageView shapeableImageView) {
        this.root = linearLayout;
        this.editText = editText;
        this.iconView = imageView;
        this.sendButtonImage = shapeableImageView;
    }

    @NonNull
    public static ChatInputBinding bind(@NonNull View view) {
        // id of the view being looked up, reported if it is missing
        int edit_text;
        // Five lookups run in order; edit_text is overwritten before each one, so after the first
        // miss it holds the id reported by the exception.
        edit_text = 2131362087;
        final EditText editText = ViewBindings.findChildViewById(view, edit_text);
        if (editText != null) {
            edit_text = 2131362287;
            final ImageView imageView = ViewBindings.findChildViewById(view, edit_text);
            if (imageView != null) {
                edit_text = 2131362294;
                final ShapeableImageView shapeableImageView = ViewBindings.findChildViewById(view, edit_text);
                if (shapeableImageView != null) {
                    edit_text = 2131362295;
                    // This image and the progress bar below only gate success and are not stored.
                    final ImageView viewById = ViewBindings.findChildViewById(view, edit_text);
                    if (viewById != null) {
                        edit_text = 2131362296;
                        final ProgressBar viewById2 = ViewBindings.findChildViewById(view, edit_text);
                        if (viewById2 != null) {
                            // Casting requires the passed root view to be a LinearLayout; another
                            // view type fails here with ClassCastException.
                            return new ChatInputBinding((LinearLayout) view, editText, imageView, shapeableImageView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(edit_text)));
    }

    @NonNull
    public static ChatInputBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ChatInputBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so that a non-null parent only supplies layout params; attaching
        // happens through addView when z is true, which then needs a non-null viewGroup.
        final View inflate = layoutInflater.inflate(2131558604, viewGroup, false);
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
