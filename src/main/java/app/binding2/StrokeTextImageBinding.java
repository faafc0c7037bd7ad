/*
 * Binds a layout with a stroked title text and an icon image, keeping only the icon. bind requires
 * both ids, tv_stroke_title first and iv_icon second, and throws a NullPointerException naming the
 * first missing one; the title is looked up only to enforce its presence.
 */
package app.binding2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.selretor.meet.R;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lib.common.widget.StrokeTextView;


public final class StrokeTextImageBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView ivIcon;

    /** Same view as ivIcon, under the name CombView uses. */
    @NonNull
    public final ImageView viewSendGift;

    public StrokeTextImageBinding(@NonNull View rootView, @NonNull ImageView ivIcon) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.viewSendGift = ivIcon;
    }

    @NonNull
    public static StrokeTextImageBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then names that view.
        int id;
        missingId: {
            id = R.id.tv_stroke_title;
            // Found and type-checked as a StrokeTextView but not passed to the constructor, so
            // callers cannot reach it through this binding.
            StrokeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            return new StrokeTextImageBinding(rootView, ivIcon);
        }
        // If both views are absent the message names tv_stroke_title, since that lookup runs
        // first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @Override
  public View getRoot() {
    return rootView;
  }
}
