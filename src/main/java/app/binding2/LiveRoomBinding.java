/*
 * Wraps an inflated layout whose root is a ConstraintLayout and exposes twenty of its descendants
 * directly, plus one included subtree as a nested ProfileHeaderBinding. Both inflate overloads
 * inflate the layout and pass its root to bind. bind looks up twenty-three IDs in a fixed order
 * and throws NullPointerException naming the first one it cannot find. The nested binding is built
 * partway through that sequence, so its own checks run before the later lookups here. bind
 * constructs an instance only after every lookup has returned a non-null view.
 */
package app.binding2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;


import com.airbnb.lottie.LottieAnimationView;
import com.lib.common.widget.CoverView;
import com.lib.common.widget.LiveUserCoinView;
import com.lib.common.widget.ShapeTextView;
import com.lib.live.widget.CombView;
import com.lib.live.widget.LiveUserInfoView;
import com.lib.live.widget.MCircleProgressView;

/**
 * Fields are declared in a different order from the constructor parameters. bind and the
 * constructor agree on lookup order, which is the order that matters when editing either.
 */
public final class LiveRoomBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to ConstraintLayout only in the final constructor call.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * ShapeTextView under id_actionButton, the first lookup after the nested bottomBar binding has
     * been built.
     */
    @NonNull
    public final ShapeTextView actionButton;

    /**
     * ImageView under id_avatarIcon; badgeIcon and flagIcon share its type, so a swap among the
     * three constructor arguments compiles unnoticed.
     */
    @NonNull
    public final ImageView avatarIcon;

    /**
     * ImageView under id_badgeIcon, the first of the three ImageView lookups.
     */
    @NonNull
    public final ImageView badgeIcon;

    /**
     * Holds the nested binding made by ProfileHeaderBinding.bind from the view under id_bottomBar,
     * not that view itself.
     */
    @NonNull
    public final ProfileHeaderBinding bottomBar;

    /**
     * CombView under id_comboView; the cast in bind throws ClassCastException if that ID belongs
     * to a view of an unrelated class.
     */
    @NonNull
    public final CombView comboView;

    /**
     * LiveUserCoinView under id_coinView, looked up right after overlayContainer.
     */
    @NonNull
    public final LiveUserCoinView coinView;

    /**
     * Inner ConstraintLayout under id_contentPanel; it carries its own ID, so it is a different
     * view from rootView and from panel.
     */
    @NonNull
    public final ConstraintLayout contentPanel;

    /**
     * TextView under id_countText, one of five TextView fields that the constructor takes
     * positionally.
     */
    @NonNull
    public final TextView countText;

    /**
     * FrameLayout under id_footerPanel, the second-to-last lookup.
     */
    @NonNull
    public final FrameLayout footerPanel;

    /**
     * ImageView under id_flagIcon, the last view checked before the nested binding is built.
     */
    @NonNull
    public final ImageView flagIcon;

    /**
     * ConstraintLayout under id_giftContainer, the final lookup and so the last failure bind can
     * report.
     */
    @NonNull
    public final ConstraintLayout giftContainer;

    /**
     * TextView under id_nameText, found after countText and before priceText.
     */
    @NonNull
    public final TextView nameText;

    /**
     * FrameLayout under id_overlayContainer; footerPanel shares its type, so their constructor
     * arguments must not be swapped.
     */
    @NonNull
    public final FrameLayout overlayContainer;

    /**
     * ConstraintLayout under id_panel, the first ID bind looks up.
     */
    @NonNull
    public final ConstraintLayout panel;

    /**
     * TextureView under id_previewTexture, looked up only after the CoverView and
     * LottieAnimationView presence checks pass.
     */
    @NonNull
    public final TextureView previewTexture;

    /**
     * TextView under id_priceText, between nameText and timeText in lookup order.
     */
    @NonNull
    public final TextView priceText;

    /**
     * MCircleProgressView under id_progressView, the fourth lookup.
     */
    @NonNull
    public final MCircleProgressView progressView;

    /**
     * TextView under id_timeText, the last of the five TextView lookups.
     */
    @NonNull
    public final TextView timeText;

    /**
     * TextView under id_titleText, the second lookup, right after panel.
     */
    @NonNull
    public final TextView titleText;

    /**
     * LiveUserInfoView under id_userInfoView, found just after coinView.
     */
    @NonNull
    public final LiveUserInfoView userInfoView;

    /**
     * TextureView under id_videoTexture; previewTexture shares its type, so swapping those two
     * constructor arguments compiles but exchanges the views.
     */
    @NonNull
    public final TextureView videoTexture;

    public LiveRoomBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout panel, @NonNull TextView titleText, @NonNull ConstraintLayout contentPanel, @NonNull MCircleProgressView progressView, @NonNull ImageView badgeIcon, @NonNull ImageView avatarIcon, @NonNull ImageView flagIcon, @NonNull ProfileHeaderBinding bottomBar, @NonNull ShapeTextView actionButton, @NonNull TextView countText, @NonNull TextView nameText, @NonNull TextView priceText, @NonNull TextView timeText, @NonNull CombView comboView, @NonNull FrameLayout overlayContainer, @NonNull LiveUserCoinView coinView, @NonNull LiveUserInfoView userInfoView, @NonNull TextureView videoTexture, @NonNull TextureView previewTexture, @NonNull FrameLayout footerPanel, @NonNull ConstraintLayout giftContainer) {
        this.rootView = rootView;
        this.panel = panel;
        this.titleText = titleText;
        this.contentPanel = contentPanel;
        this.progressView = progressView;
        this.badgeIcon = badgeIcon;
        this.avatarIcon = avatarIcon;
        this.flagIcon = flagIcon;
        this.bottomBar = bottomBar;
        this.actionButton = actionButton;
        this.countText = countText;
        this.nameText = nameText;
        this.priceText = priceText;
        this.timeText = timeText;
        this.comboView = comboView;
        this.overlayContainer = overlayContainer;
        this.coinView = coinView;
        this.userInfoView = userInfoView;
        this.videoTexture = videoTexture;
        this.previewTexture = previewTexture;
        this.footerPanel = footerPanel;
        this.giftContainer = giftContainer;
    }

    /**
     * Each success opens the next nested if and each null drops into the else at that depth, so
     * only the earliest missing ID is reported. With both titleText and nameText absent, the
     * message names the titleText ID. Two IDs, for a CoverView and a LottieAnimationView, must be
     * present but are not stored.
     */
    @NonNull
    public static LiveRoomBinding bind(@NonNull View rootView) {
        // findChildViewById searches the descendants of rootView, so the root's own ID never
        // counts as a match. A root that is not a ViewGroup yields null here.
        final int id_panel = 2131361971;
        ConstraintLayout panel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id_panel);
        if (panel != null) {
            final int id_titleText = 2131362000;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id_titleText);
            if (titleText != null) {
                final int id_contentPanel = 2131362001;
                ConstraintLayout contentPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id_contentPanel);
                if (contentPanel != null) {
                    final int id_progressView = 2131362014;
                    MCircleProgressView progressView = (MCircleProgressView) ViewBindings.findChildViewById(rootView, id_progressView);
                    if (progressView != null) {
                        final int id_badgeIcon = 2131362261;
                        ImageView badgeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id_badgeIcon);
                        if (badgeIcon != null) {
                            final int id_avatarIcon = 2131362278;
                            ImageView avatarIcon = (ImageView) ViewBindings.findChildViewById(rootView, id_avatarIcon);
                            if (avatarIcon != null) {
                                final int id_flagIcon = 2131362281;
                                ImageView flagIcon = (ImageView) ViewBindings.findChildViewById(rootView, id_flagIcon);
                                if (flagIcon != null) {
                                    final int id_bottomBar = 2131362404;
                                    // The included subtree is fetched as a plain View first; only
                                    // a null here is reported with id_bottomBar.
                                    View bottomBarView = ViewBindings.findChildViewById(rootView, id_bottomBar);
                                    if (bottomBarView != null) {
                                        // The nested bind runs before the remaining lookups, and
                                        // nothing here catches what it throws. A failure inside
                                        // that subtree surfaces from ProfileHeaderBinding.bind,
                                        // and the IDs after this point are never checked.
                                        ProfileHeaderBinding bottomBar = ProfileHeaderBinding.bind(bottomBarView);
                                        final int id_actionButton = 2131362779;
                                        ShapeTextView actionButton = (ShapeTextView) ViewBindings.findChildViewById(rootView, id_actionButton);
                                        if (actionButton != null) {
                                            final int id_countText = 2131362875;
                                            TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id_countText);
                                            if (countText != null) {
                                                final int id_nameText = 2131363035;
                                                TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id_nameText);
                                                if (nameText != null) {
                                                    final int id_priceText = 2131363038;
                                                    TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id_priceText);
                                                    if (priceText != null) {
                                                        final int id_timeText = 2131363069;
                                                        TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id_timeText);
                                                        if (timeText != null) {
                                                            final int id_comboView = 2131363156;
                                                            CombView comboView = (CombView) ViewBindings.findChildViewById(rootView, id_comboView);
                                                            if (comboView != null) {
                                                                final int id_overlayContainer = 2131363200;
                                                                FrameLayout overlayContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id_overlayContainer);
                                                                if (overlayContainer != null) {
                                                                    final int id_coinView = 2131363206;
                                                                    LiveUserCoinView coinView = (LiveUserCoinView) ViewBindings.findChildViewById(rootView, id_coinView);
                                                                    if (coinView != null) {
                                                                        final int id_userInfoView = 2131363207;
                                                                        LiveUserInfoView userInfoView = (LiveUserInfoView) ViewBindings.findChildViewById(rootView, id_userInfoView);
                                                                        if (userInfoView != null) {
                                                                            final int id_videoTexture = 2131363208;
                                                                            TextureView videoTexture = (TextureView) ViewBindings.findChildViewById(rootView, id_videoTexture);
                                                                            if (videoTexture != null) {
                                                                                final int id_coverView = 2131363209;
                                                                                // Presence-only: the CoverView is required but not
                                                                                // kept. The cast before the null test throws
                                                                                // ClassCastException if a view of another class
                                                                                // holds this ID.
                                                                                if ((CoverView) ViewBindings.findChildViewById(rootView, id_coverView) != null) {
                                                                                    final int id_videoLoading = 2131363212;
                                                                                    // The same presence-only rule applies to the
                                                                                    // LottieAnimationView under id_videoLoading.
                                                                                    if ((LottieAnimationView) ViewBindings.findChildViewById(rootView, id_videoLoading) != null) {
                                                                                        final int id_previewTexture = 2131363286;
                                                                                        TextureView previewTexture = (TextureView) ViewBindings.findChildViewById(rootView, id_previewTexture);
                                                                                        if (previewTexture != null) {
                                                                                            final int id_footerPanel = 2131363287;
                                                                                            FrameLayout footerPanel = (FrameLayout) ViewBindings.findChildViewById(rootView, id_footerPanel);
                                                                                            if (footerPanel != null) {
                                                                                                final int id_giftContainer = 2131363301;
                                                                                                ConstraintLayout giftContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id_giftContainer);
                                                                                                if (giftContainer != null) {
                                                                                                    // Reached only after all twenty-three lookups
                                                                                                    // succeed; the root cast is the last check, so a
                                                                                                    // root of another class fails here with
                                                                                                    // ClassCastException.
                                                                                                    return new LiveRoomBinding((ConstraintLayout) rootView, panel, titleText, contentPanel, progressView, badgeIcon, avatarIcon, flagIcon, bottomBar, actionButton, countText, nameText, priceText, timeText, comboView, overlayContainer, coinView, userInfoView, videoTexture, previewTexture, footerPanel, giftContainer);
                                                                                                } else {
                                                                                                    // getResourceName maps the ID to its
                                                                                                    // package:type/entry name for the message, or throws
                                                                                                    // Resources.NotFoundException if the ID has no name.
                                                                                                    String missingId = rootView.getResources().getResourceName(id_giftContainer);
                                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                                }
                                                                                            } else {
                                                                                                String missingId = rootView.getResources().getResourceName(id_footerPanel);
                                                                                                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                            }
                                                                                        } else {
                                                                                            String missingId = rootView.getResources().getResourceName(id_previewTexture);
                                                                                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                        }
                                                                                    } else {
                                                                                        // Taken when the LottieAnimationView is absent; the
                                                                                        // message names its ID even though no field exposes
                                                                                        // that view.
                                                                                        String missingId = rootView.getResources().getResourceName(id_videoLoading);
                                                                                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                    }
                                                                                } else {
                                                                                    String missingId = rootView.getResources().getResourceName(id_coverView);
                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                }
                                                                            } else {
                                                                                String missingId = rootView.getResources().getResourceName(id_videoTexture);
                                                                                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                            }
                                                                        } else {
                                                                            String missingId = rootView.getResources().getResourceName(id_userInfoView);
                                                                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                        }
                                                                    } else {
                                                                        String missingId = rootView.getResources().getResourceName(id_coinView);
                                                                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                    }
                                                                } else {
                                                                    String missingId = rootView.getResources().getResourceName(id_overlayContainer);
                                                                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                }
                                                            } else {
                                                                String missingId = rootView.getResources().getResourceName(id_comboView);
                                                                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                            }
                                                        } else {
                                                            String missingId = rootView.getResources().getResourceName(id_timeText);
                                                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                        }
                                                    } else {
                                                        String missingId = rootView.getResources().getResourceName(id_priceText);
                                                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                    }
                                                } else {
                                                    String missingId = rootView.getResources().getResourceName(id_nameText);
                                                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                }
                                            } else {
                                                String missingId = rootView.getResources().getResourceName(id_countText);
                                                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                            }
                                        } else {
                                            String missingId = rootView.getResources().getResourceName(id_actionButton);
                                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                        }
                                    } else {
                                        // Taken only when no view carries id_bottomBar. Problems
                                        // inside an existing subtree are raised by the nested bind
                                        // instead and never reach this branch.
                                        String missingId = rootView.getResources().getResourceName(id_bottomBar);
                                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                    }
                                } else {
                                    String missingId = rootView.getResources().getResourceName(id_flagIcon);
                                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                }
                            } else {
                                String missingId = rootView.getResources().getResourceName(id_avatarIcon);
                                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                            }
                        } else {
                            String missingId = rootView.getResources().getResourceName(id_badgeIcon);
                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                        }
                    } else {
                        String missingId = rootView.getResources().getResourceName(id_progressView);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                    }
                } else {
                    String missingId = rootView.getResources().getResourceName(id_contentPanel);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
            } else {
                String missingId = rootView.getResources().getResourceName(id_titleText);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        } else {
            // Outermost branch: id_panel is missing, or rootView has no children to search.
            String missingId = rootView.getResources().getResourceName(id_panel);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }

    /**
     * Same as inflate(inflater, null, false); the returned root has no parent, so attaching it is
     * up to the caller.
     */
    @NonNull
    public static LiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and adds the root by hand only when attachToParent is true,
     * so bind always receives the layout's own root. attachToParent true requires a non-null
     * parent.
     */
    @NonNull
    public static LiveRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root even though it is not
        // attached here.
        View root = inflater.inflate(2131558445, parent, false);
        if (attachToParent) {
            // addView runs before bind, so on a missing ID the root is already inside parent when
            // the exception propagates.
            parent.addView(root);
        }
        return LiveRoomBinding.bind(root);
    }

  /**
   * Returns the ConstraintLayout stored at construction, typed narrowly so callers need no cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
