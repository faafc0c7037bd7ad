/*
 * Binds two TextViews under a plain View root, after confirming that an ImageView exists, which it
 * does not store. bind is the only entry point, and the first absent child's id is named in the
 * thrown NullPointerException.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class TextPairBinding implements ViewBinding {
    public final View root;

    public final TextView textOne;

    public final TextView textTwo;

    public TextPairBinding(View view, TextView textView, TextView textView2) {
        this.root = view;
        this.textOne = textView;
        this.textTwo = textView2;
    }

    public static TextPairBinding bind(View view) {
        int id = 2131362237;
        // DualTextBinding and IconTextBinding also look up this ImageView id, as their first icon.
        // Here it is only checked for presence.
        if (((ImageView) ViewBindings.findChildViewById(view, 2131362237)) != null) {
            id = 2131362821;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362821);
            if (textView != null) {
                id = 2131362960;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131362960);
                if (textView2 != null) {
                    // No cast is made on the root, so any view type is accepted.
                    return new TextPairBinding(view, textView, textView2);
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
