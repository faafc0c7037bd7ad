/*
 * Binds a card layout's nine required views to typed fields and exposes them again under a second
 * set of getter names. Only bind is offered: the caller supplies an already built view, which is
 * kept as the root without any type check. bind looks up each view in turn and throws a
 * NullPointerException naming the first id not found. The getters just return those fields, so
 * both names always refer to the same view.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;

import util.ViewFinder;
import views.LayoutBinding;

public final class CardBinding implements LayoutBinding {
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final RoundedImageView cover;
    @NonNull
    public final View divider;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final ImageView lockIcon;
    @NonNull
    public final ImageView moreIcon;
    @NonNull
    public final ImageView playIcon;
    /**
     * Kept as given; unlike the bindings that cast their root, any View is accepted here.
     */
    @NonNull
    public final View rootView;
    @NonNull
    public final TextView titleText;

    /**
     * The parameter order differs from the field order, and three parameters are ImageView.
     * Swapping lockIcon, moreIcon or playIcon in a call therefore still compiles and silently
     * mislabels the views.
     */
    public CardBinding(@NonNull View rootView, @NonNull RoundedImageView cover,
            @NonNull ImageView lockIcon, @NonNull ImageView moreIcon, @NonNull ImageView playIcon,
            @NonNull TextView titleText, @NonNull View divider, @NonNull FrameLayout container,
            @NonNull ConstraintLayout contentLayout, @NonNull ProgressBar loadingBar) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.container = container;
        this.cover = cover;
        this.divider = divider;
        this.loadingBar = loadingBar;
        this.lockIcon = lockIcon;
        this.moreIcon = moreIcon;
        this.playIcon = playIcon;
        this.titleText = titleText;
    }

    @NonNull
    public static CardBinding bind(@NonNull View rootView) {
        // Each id is stored before its lookup so a missing view can be reported by resource name.
        int id;
        // Each failing check breaks to the throw after the block with id unchanged. So if cover,
        // lockIcon and moreIcon are found but playIcon is not, the exception names playIcon's
        // resource.
        missingId: {
            id = 2131362254;
            RoundedImageView cover = (RoundedImageView) ViewFinder.findView(id, rootView);
            if (cover == null) {
                break missingId;
            }
            id = 2131362255;
            ImageView lockIcon = (ImageView) ViewFinder.findView(id, rootView);
            if (lockIcon == null) {
                break missingId;
            }
            id = 2131362256;
            ImageView moreIcon = (ImageView) ViewFinder.findView(id, rootView);
            if (moreIcon == null) {
                break missingId;
            }
            id = 2131362330;
            ImageView playIcon = (ImageView) ViewFinder.findView(id, rootView);
            if (playIcon == null) {
                break missingId;
            }
            id = 2131363152;
            TextView titleText = (TextView) ViewFinder.findView(id, rootView);
            if (titleText == null) {
                break missingId;
            }
            id = 2131363153;
            // Only the presence of this view is needed, so it is kept as a plain View without a
            // cast.
            View divider = ViewFinder.findView(id, rootView);
            if (divider == null) {
                break missingId;
            }
            id = 2131363154;
            FrameLayout container = (FrameLayout) ViewFinder.findView(id, rootView);
            if (container == null) {
                break missingId;
            }
            id = 2131363155;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findView(id, rootView);
            if (contentLayout == null) {
                break missingId;
            }
            id = 2131363279;
            ProgressBar loadingBar = (ProgressBar) ViewFinder.findView(id, rootView);
            if (loadingBar == null) {
                break missingId;
            }
            // Arguments follow the constructor's order, not the order the fields are declared in.
            return new CardBinding(rootView, cover, lockIcon, moreIcon, playIcon, titleText, divider, container, contentLayout, loadingBar);
        }
        // getResourceName throws its own exception if the id is unknown to the root's resources,
        // and that exception then replaces the NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    // The card's views under the names ChoseVideoView uses for them.

    /** The picked video's thumbnail. */
    @NonNull
    public RoundedImageView getImageChoseImage() {
        return cover;
    }

    /** The add prompt icon shown while no video is picked. */
    @NonNull
    public ImageView getImageChoseImageAdd() {
        return lockIcon;
    }

    /** The icon that removes the picked video. */
    @NonNull
    public ImageView getImageChoseImageRemove() {
        return moreIcon;
    }

    /**
     * Returns playIcon under the name ChoseVideoView uses for it.
     */
    @NonNull
    public ImageView getImagePlay() {
        return playIcon;
    }

    /** The upload failure text. */
    @NonNull
    public TextView getViewChoseError() {
        return titleText;
    }

    /** The empty card background. */
    @NonNull
    public View getViewChoseImageBg() {
        return divider;
    }

    /** The overlay shown while the video uploads. */
    @NonNull
    public FrameLayout getViewChoseImageLoading() {
        return container;
    }

    /** The thumbnail group shown once a video is picked. */
    @NonNull
    public ConstraintLayout getViewChoseImageParent() {
        return contentLayout;
    }

    /**
     * Returns loadingBar, the progress indicator inside the card, under the name ChoseVideoView
     * uses.
     */
    @NonNull
    public ProgressBar getViewProgressBar() {
        return loadingBar;
    }
}
