/*
 * Wraps an already inflated view and exposes two ImageViews and two TextViews found beneath it.
 * bind is the only entry point. It checks the four ids one after another, so a single absent child
 * stops the chain and the NullPointerException names that child.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class DualTextBinding implements ViewBinding {
    public final View root;

    public final ImageView imageOne;

    public final ImageView imageTwo;

    public final TextView textOne;

    public final TextView textTwo;

    public DualTextBinding(View view, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2) {
        this.root = view;
        this.imageOne = imageView;
        this.imageTwo = imageView2;
        this.textOne = textView;
        this.textTwo = textView2;
    }

    public static DualTextBinding bind(View view) {
        // Lookup order is first image, second image, then the two texts, and the first null ends
        // the search. For example, if both texts are absent, the error names the first text's id
        // only.
        int id = 2131362237;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362237);
        if (imageView != null) {
            id = 2131362238;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, 2131362238);
            if (imageView2 != null) {
                id = 2131362905;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362905);
                if (textView != null) {
                    id = 2131362906;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131362906);
                    if (textView2 != null) {
                        // The root is kept as a plain View with no cast, so any view type is
                        // accepted as root.
                        return new DualTextBinding(view, imageView, imageView2, textView, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

  @Override
  public View getRoot() {
    return root;
  }
}
