/*
 * Binds a ConstraintLayout screen that holds a list, a segment progress bar, a divider, a
 * thumbnail and a nested avatar row. bind checks each view by id in turn. The nested row is bound
 * through AvatarItemBinding.bind as soon as its view is found, so its own missing children are
 * reported before any later view here is looked up. The root's type is checked only by the cast on
 * the final return.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.mine.widget.VideoSegmentProgressbar;

import util.ViewFinder;
import views.LayoutBinding;

public final class VideoSegmentBinding implements LayoutBinding {
    /**
     * Child binding for the nested row; the row's views are reached through this field, since this
     * class has no fields of its own for them.
     */
    @NonNull
    public final AvatarItemBinding item;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final VideoSegmentProgressbar progress;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView thumbnail;

    public VideoSegmentBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarItemBinding item,
            @NonNull RecyclerView list, @NonNull VideoSegmentProgressbar progress,
            @NonNull View divider, @NonNull ImageView thumbnail) {
        this.rootView = rootView;
        this.item = item;
        this.list = list;
        this.progress = progress;
        this.divider = divider;
        this.thumbnail = thumbnail;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoSegmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoSegmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; attaching needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(2131558463, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoSegmentBinding bind(@NonNull View rootView) {
        // Each id is stored before its lookup so a missing view can be reported by resource name.
        int id;
        missingId: {
            id = 2131362405;
            View item = ViewFinder.findView(id, rootView);
            if (item == null) {
                break missingId;
            }
            // The nested bind throws if any of the row's five views is missing, and its message
            // names that view's id rather than one from this layout.
            AvatarItemBinding binding__item = AvatarItemBinding.bind(item);
            id = 2131362637;
            RecyclerView list = (RecyclerView) ViewFinder.findView(id, rootView);
            if (list == null) {
                break missingId;
            }
            id = 2131363101;
            VideoSegmentProgressbar progress = (VideoSegmentProgressbar) ViewFinder.findView(id, rootView);
            if (progress == null) {
                break missingId;
            }
            id = 2131363165;
            View divider = ViewFinder.findView(id, rootView);
            if (divider == null) {
                break missingId;
            }
            id = 2131363275;
            ImageView thumbnail = (ImageView) ViewFinder.findView(id, rootView);
            if (thumbnail == null) {
                break missingId;
            }
            // A root that is not a ConstraintLayout throws ClassCastException here, and only after
            // every lookup above has succeeded.
            return new VideoSegmentBinding((ConstraintLayout) rootView, binding__item, list,
                    progress, divider, thumbnail);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
