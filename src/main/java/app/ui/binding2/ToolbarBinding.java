/*
 * Holds the views of a toolbar layout under one root: an icon, title and subtitle text, the
 * Toolbar itself and a divider. bind looks up each of the five with ViewFinder in order and builds
 * the binding only when all are present. The first null result stops the chain and becomes a
 * NullPointerException carrying that view's resource name.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import com.selretor.meet.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import views.ViewFinder;

public final class ToolbarBinding implements ViewBinding {
    @NonNull
    public final View dividerView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final View rootView;

    /**
     * Constructor order is root, icon, title, toolbar, subtitle, divider, which does not follow
     * the field order; callers must match it.
     */
    public ToolbarBinding(@NonNull View rootView, @NonNull ImageView iconView,
            @NonNull TextView titleView, @NonNull Toolbar toolbar, @NonNull TextView subtitleView,
            @NonNull View dividerView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.toolbar = toolbar;
        this.subtitleView = subtitleView;
        this.dividerView = dividerView;
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.icon_view;
            ImageView iconView = (ImageView) ViewFinder.find(id, rootView);
            if (iconView == null) {
                break missingId;
            }

            id = 2131362814;
            TextView titleView = (TextView) ViewFinder.find(id, rootView);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewFinder.find(id, rootView);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131363034;
            TextView subtitleView = (TextView) ViewFinder.find(id, rootView);
            if (subtitleView == null) {
                break missingId;
            }

            id = R.id.divider_view;
            // Kept as a plain View, so the divider may be any view type without failing a cast.
            View dividerView = ViewFinder.find(id, rootView);
            if (dividerView == null) {
                break missingId;
            }

            return new ToolbarBinding(rootView, iconView, titleView, toolbar, subtitleView,
                    dividerView);
        }
        // getResourceName turns the stored id into a package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
