/*
 * Binds a profile card: an avatar, two texts and an action button under a plain View root. bind
 * requires five children in a fixed order. The first one, an ImageView, must be present but is not
 * stored. The first absent child aborts the search, and its id is named in the
 * NullPointerException.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lib.common.widget.ShapeTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileCardBinding implements ViewBinding {
    public final View root;

    public final TextView nameText;

    public final TextView phoneText;

    public final CircleImageView avatarImage;

    public final ShapeTextView actionButton;

    public ProfileCardBinding(View view, CircleImageView circleImageView, TextView textView, TextView textView2, ShapeTextView shapeTextView) {
        this.root = view;
        this.avatarImage = circleImageView;
        this.nameText = textView;
        this.phoneText = textView2;
        this.actionButton = shapeTextView;
    }

    public static ProfileCardBinding bind(View view) {
        int id = 2131362266;
        // Presence check only. The ImageView result is discarded, yet a null still stops binding
        // with this id in the message.
        if (((ImageView) ViewBindings.findChildViewById(view, 2131362266)) != null) {
            id = 2131362284;
            CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(view, 2131362284);
            if (circleImageView != null) {
                id = 2131362856;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362856);
                if (textView != null) {
                    id = 2131362970;
                    // This id is also looked up by OrderItemBinding for statusText and by
                    // MemberCenterBinding for textExtra. Here it fills phoneText.
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131362970);
                    if (textView2 != null) {
                        id = 2131363162;
                        ShapeTextView shapeTextView = (ShapeTextView) ViewBindings.findChildViewById(view, 2131363162);
                        if (shapeTextView != null) {
                            // The root stays a plain View, so no root type is checked.
                            return new ProfileCardBinding(view, circleImageView, textView, textView2, shapeTextView);
                        }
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
