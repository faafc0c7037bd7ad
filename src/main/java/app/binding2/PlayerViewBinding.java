/*
 * Wraps an inflated layout whose root is a ConstraintLayout and exposes eight of its descendants,
 * among them a media3 PlayerView and two LottieAnimationView fields. bind looks up ten IDs in a
 * fixed order, keeps eight, and requires the other two only to exist. It throws
 * NullPointerException naming the first ID it cannot find. Both inflate overloads create the
 * layout and route its root through bind, so every path enforces the same checks.
 */
package app.binding2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;


import com.airbnb.lottie.LottieAnimationView;
import com.lib.common.net.img.SImgView;
import com.lib.common.widget.CostTextView;
import com.lib.common.widget.LeftIconRightTextView;

/**
 * Field order, constructor parameter order and bind's lookup order all match here, which keeps the
 * multi-line constructor call easy to check against the fields.
 */
public final class PlayerViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * LottieAnimationView under id_animationLoading, the first lookup; giftAnimation shares its
     * type, so swapping their constructor arguments compiles unnoticed.
     */
    @NonNull
    public final LottieAnimationView animationLoading;

    /**
     * SImgView under id_coverImage, checked second.
     */
    @NonNull
    public final SImgView coverImage;

    @NonNull
    public final LottieAnimationView giftAnimation;

    /**
     * ImageView under id_imgClose, the last lookup before the first presence-only check.
     */
    @NonNull
    public final ImageView imgClose;

    /**
     * CostTextView under id_playCoinView, looked up only after the TextView at id_playCoinLabel is
     * found.
     */
    @NonNull
    public final CostTextView playCoinView;

    @NonNull
    public final TextView textTitle;

    /**
     * LeftIconRightTextView under id_tlContent; the id_videoLoading check follows it before
     * videoPlayer.
     */
    @NonNull
    public final LeftIconRightTextView tlContent;

    /**
     * PlayerView under id_videoPlayer, the last lookup. VideoPlayerBinding casts the same numeric
     * ID to BaseVideoView, so the class under that ID must match whichever binding reads it.
     */
    @NonNull
    public final PlayerView videoPlayer;

    public PlayerViewBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView animationLoading,
            @NonNull SImgView coverImage,
            @NonNull LottieAnimationView giftAnimation,
            @NonNull ImageView imgClose,
            @NonNull CostTextView playCoinView,
            @NonNull TextView textTitle,
            @NonNull LeftIconRightTextView tlContent,
            @NonNull PlayerView videoPlayer) {
        this.rootView = rootView;
        this.animationLoading = animationLoading;
        this.coverImage = coverImage;
        this.giftAnimation = giftAnimation;
        this.imgClose = imgClose;
        this.playCoinView = playCoinView;
        this.textTitle = textTitle;
        this.tlContent = tlContent;
        this.videoPlayer = videoPlayer;
    }

    /**
     * Each success opens the next nested if and each null drops into the else at that depth, so
     * the message names only the earliest missing ID.
     */
    @NonNull
    public static PlayerViewBinding bind(@NonNull View rootView) {
        final int id_animationLoading = 2131362274;
        // findChildViewById returns null when no descendant of rootView carries the ID, which is
        // what every null test here relies on.
        LottieAnimationView animationLoading = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id_animationLoading);
        if (animationLoading != null) {
            final int id_coverImage = 2131362284;
            SImgView coverImage = (SImgView) ViewBindings.findChildViewById(rootView, id_coverImage);
            if (coverImage != null) {
                final int id_giftAnimation = 2131362304;
                LottieAnimationView giftAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id_giftAnimation);
                if (giftAnimation != null) {
                    final int id_imgClose = 2131362306;
                    ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, id_imgClose);
                    if (imgClose != null) {
                        // Presence-only: the label TextView must exist, but nothing keeps it. A
                        // view of another class under this ID throws ClassCastException from the
                        // cast.
                        final int id_playCoinLabel = 2131362817;
                        if ((TextView) ViewBindings.findChildViewById(rootView, id_playCoinLabel) != null) {
                            final int id_playCoinView = 2131362836;
                            CostTextView playCoinView = (CostTextView) ViewBindings.findChildViewById(rootView, id_playCoinView);
                            if (playCoinView != null) {
                                final int id_textTitle = 2131362921;
                                TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id_textTitle);
                                if (textTitle != null) {
                                    final int id_tlContent = 2131363125;
                                    LeftIconRightTextView tlContent = (LeftIconRightTextView) ViewBindings.findChildViewById(rootView, id_tlContent);
                                    if (tlContent != null) {
                                        // Second presence-only check; the same numeric ID is
                                        // looked up the same way in LiveRoomBinding.
                                        final int id_videoLoading = 2131363212;
                                        if ((LottieAnimationView) ViewBindings.findChildViewById(rootView, id_videoLoading) != null) {
                                            final int id_videoPlayer = 2131363322;
                                            PlayerView videoPlayer = (PlayerView) ViewBindings.findChildViewById(rootView, id_videoPlayer);
                                            if (videoPlayer != null) {
                                                // Reached only after all ten lookups pass; the root
                                                // is cast last, so a root of another class fails
                                                // here with ClassCastException.
                                                return new PlayerViewBinding(
                                                        (ConstraintLayout) rootView,
                                                        animationLoading,
                                                        coverImage,
                                                        giftAnimation,
                                                        imgClose,
                                                        playCoinView,
                                                        textTitle,
                                                        tlContent,
                                                        videoPlayer);
                                            } else {
                                                // getResourceName gives the ID's package:type/entry
                                                // name for the message, or throws
                                                // Resources.NotFoundException if the ID has none.
                                                String missingId = rootView.getResources().getResourceName(id_videoPlayer);
                                                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                            }
                                        } else {
                                            String missingId = rootView.getResources().getResourceName(id_videoLoading);
                                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                        }
                                    } else {
                                        String missingId = rootView.getResources().getResourceName(id_tlContent);
                                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                    }
                                } else {
                                    String missingId = rootView.getResources().getResourceName(id_textTitle);
                                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                }
                            } else {
                                String missingId = rootView.getResources().getResourceName(id_playCoinView);
                                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                            }
                        } else {
                            // Worked case: every view up to imgClose is present and the label is
                            // missing. Control stops here even if playCoinView exists, because the
                            // label is checked first.
                            String missingId = rootView.getResources().getResourceName(id_playCoinLabel);
                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                        }
                    } else {
                        String missingId = rootView.getResources().getResourceName(id_imgClose);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                    }
                } else {
                    String missingId = rootView.getResources().getResourceName(id_giftAnimation);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
            } else {
                String missingId = rootView.getResources().getResourceName(id_coverImage);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        } else {
            // Outermost branch: id_animationLoading is missing, or rootView has no children to
            // search.
            String missingId = rootView.getResources().getResourceName(id_animationLoading);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }

    /**
     * Same as inflate(inflater, null, false); attaching the returned root is up to the caller.
     */
    @NonNull
    public static PlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the inflater returns the layout's own root, then adds it
     * to parent only when attachToParent is true. That case requires a non-null parent.
     */
    @NonNull
    public static PlayerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558436, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so the root may already sit in parent when a missing ID throws.
        return PlayerViewBinding.bind(root);
    }

  /**
   * Returns the ConstraintLayout stored at construction.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
