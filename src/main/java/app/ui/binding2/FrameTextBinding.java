/*
 * Binds a layout whose root is a FrameLayout holding a subtitle and a title text view. inflate
 * builds the view tree from the layout and hands it to bind. bind finds both text views and wraps
 * them with the root; a missing view ends in an exception naming its resource.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


public final class FrameTextBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    public FrameTextBinding(@NonNull FrameLayout rootView, @NonNull TextView subtitleView,
            @NonNull TextView titleView) {
        this.rootView = rootView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    @NonNull
    public static FrameTextBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The subtitle is checked before the title, so if both are absent the subtitle's name
            // is the one reported.
            id = 2131362791;
            TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = 2131362938;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The root is cast here, so a root that is not a FrameLayout fails with
            // ClassCastException.
            return new FrameTextBinding((FrameLayout) rootView, subtitleView, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FrameTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching lets the parent supply layout params.
        // attachToParent then adds the view by hand, which needs a non-null parent.
        View root = inflater.inflate(2131558658, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
