/*
 * Wraps an inflated layout whose root is a ConstraintLayout and exposes sixteen of its
 * descendants, plus three more fields set in the constructor. bind resolves thirty IDs through
 * ViewFinder.findView, keeps sixteen, and requires the rest only to exist. Before each lookup it
 * records the ID in one local, so the first null drops out of the nested ifs to a single shared
 * throw that names that ID. The constructor then points two extra fields at views bind already
 * found and fills viewLiveRecordBg with a separate findViewById on the root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import util.ViewFinder;

import com.lib.common.widget.CommonTitleView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ViewBinding; getRoot returns the same object as the rootView field.
 */
public final class ProfileCardBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to ConstraintLayout only in the final constructor call.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * CircleImageView under the first ID bind tries, so its absence fails before any other lookup.
     */
    @NonNull
    public final CircleImageView avatarView;

    /**
     * ImageView found late in bind, after subtitleText and the four LinearLayout presence checks
     * that follow it.
     */
    @NonNull
    public final ImageView closeIcon;

    /**
     * Stored as a plain View with no cast, so any view class under its ID passes bind.
     */
    @NonNull
    public final View divider;

    /**
     * One of nine TextView fields; the constructor takes them positionally, so two swapped
     * TextView arguments compile and exchange the views.
     */
    @NonNull
    public final TextView fansText;

    @NonNull
    public final TextView followText;

    @NonNull
    public final TextView followingText;

    /**
     * TextView whose lookup comes right after the two presence-only TextView IDs that follow
     * nickText.
     */
    @NonNull
    public final TextView idText;

    /**
     * ImageView tried third, right after ownerAvatar.
     */
    @NonNull
    public final ImageView levelIcon;

    @NonNull
    public final TextView levelText;

    @NonNull
    public final TextView likeText;

    /**
     * TextView looked up after four presence-only TextView IDs in a row.
     */
    @NonNull
    public final TextView nickText;

    /**
     * CircleImageView tried second, right after avatarView.
     */
    @NonNull
    public final CircleImageView ownerAvatar;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView tagText;

    /**
     * CommonTitleView; the same numeric ID is also cast to CommonTitleView in HeaderPanelBinding.
     */
    @NonNull
    public final CommonTitleView titleBar;

    /**
     * ImageView tried fifth, the last before the run of presence-only TextView IDs.
     */
    @NonNull
    public final ImageView vipIcon;

    /** The other side's avatar on the live record screen (the same view as avatarView). */
    @NonNull
    public final CircleImageView imageLiveRecommendAvatar;

    /** The user's own avatar on the live record screen (the same view as ownerAvatar). */
    @NonNull
    public final CircleImageView imageLiveAvatar;

    /** The live record screen's background image. */
    public final ImageView viewLiveRecordBg;

    public ProfileCardBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView avatarView, @NonNull CircleImageView ownerAvatar, @NonNull ImageView levelIcon, @NonNull TextView levelText, @NonNull ImageView vipIcon, @NonNull TextView nickText, @NonNull TextView idText, @NonNull TextView followText, @NonNull TextView fansText, @NonNull TextView followingText, @NonNull TextView likeText, @NonNull TextView tagText, @NonNull View divider, @NonNull CommonTitleView titleBar, @NonNull TextView subtitleText, @NonNull ImageView closeIcon) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.ownerAvatar = ownerAvatar;
        this.levelIcon = levelIcon;
        this.levelText = levelText;
        this.vipIcon = vipIcon;
        this.nickText = nickText;
        this.idText = idText;
        this.followText = followText;
        this.fansText = fansText;
        this.followingText = followingText;
        this.likeText = likeText;
        this.tagText = tagText;
        this.divider = divider;
        this.titleBar = titleBar;
        this.subtitleText = subtitleText;
        this.closeIcon = closeIcon;
        this.imageLiveRecommendAvatar = avatarView;
        this.imageLiveAvatar = ownerAvatar;
        // Unlike bind, this uses a named constant from com.lib.live.R and plain findViewById,
        // which also matches rootView itself and searches its whole subtree.
        this.viewLiveRecordBg = rootView.findViewById(com.lib.live.R.id.view_live_record_bg);
    }

    /**
     * Every success opens the next nested if; a null skips all deeper blocks, and control reaches
     * the shared throw after them with id still holding the ID that failed. Worked case:
     * ownerAvatar is found and levelIcon is missing, so id was just set to the levelIcon ID and
     * the message names it.
     */
    @NonNull
    public static ProfileCardBinding bind(@NonNull View rootView) {
        // Holds the ID currently being tried and must be reassigned before each lookup, because
        // the shared throw reports whatever value it holds at that moment.
        int id = 2131362305;
        // ViewFinder.findView takes the ID first and the root second, the reverse of
        // ViewBindings.findChildViewById; a null result is treated as a missing view.
        CircleImageView avatarView = (CircleImageView) ViewFinder.findView(2131362305, rootView);
        if (avatarView != null) {
            id = 2131362307;
            CircleImageView ownerAvatar = (CircleImageView) ViewFinder.findView(2131362307, rootView);
            if (ownerAvatar != null) {
                id = 2131362308;
                ImageView levelIcon = (ImageView) ViewFinder.findView(2131362308, rootView);
                if (levelIcon != null) {
                    id = 2131362309;
                    TextView levelText = (TextView) ViewFinder.findView(2131362309, rootView);
                    if (levelText != null) {
                        id = 2131362310;
                        ImageView vipIcon = (ImageView) ViewFinder.findView(2131362310, rootView);
                        if (vipIcon != null) {
                            // Four TextView IDs in a row must be present but are not kept; each
                            // still sets id first so that its absence is reported correctly.
                            id = 2131362796;
                            if ((TextView) ViewFinder.findView(2131362796, rootView) != null) {
                                id = 2131362797;
                                if ((TextView) ViewFinder.findView(2131362797, rootView) != null) {
                                    id = 2131362798;
                                    if ((TextView) ViewFinder.findView(2131362798, rootView) != null) {
                                        id = 2131362799;
                                        if ((TextView) ViewFinder.findView(2131362799, rootView) != null) {
                                            id = 2131362800;
                                            TextView nickText = (TextView) ViewFinder.findView(2131362800, rootView);
                                            if (nickText != null) {
                                                id = 2131362801;
                                                if ((TextView) ViewFinder.findView(2131362801, rootView) != null) {
                                                    id = 2131362802;
                                                    if ((TextView) ViewFinder.findView(2131362802, rootView) != null) {
                                                        id = 2131362869;
                                                        TextView idText = (TextView) ViewFinder.findView(2131362869, rootView);
                                                        if (idText != null) {
                                                            id = 2131362870;
                                                            TextView followText = (TextView) ViewFinder.findView(2131362870, rootView);
                                                            if (followText != null) {
                                                                id = 2131362871;
                                                                TextView fansText = (TextView) ViewFinder.findView(2131362871, rootView);
                                                                if (fansText != null) {
                                                                    id = 2131362872;
                                                                    TextView followingText = (TextView) ViewFinder.findView(2131362872, rootView);
                                                                    if (followingText != null) {
                                                                        id = 2131362873;
                                                                        TextView likeText = (TextView) ViewFinder.findView(2131362873, rootView);
                                                                        if (likeText != null) {
                                                                            id = 2131362874;
                                                                            TextView tagText = (TextView) ViewFinder.findView(2131362874, rootView);
                                                                            if (tagText != null) {
                                                                                id = 2131363121;
                                                                                // LinearLayout presence check between tagText and
                                                                                // divider: required to exist, not stored.
                                                                                if ((LinearLayout) ViewFinder.findView(2131363121, rootView) != null) {
                                                                                    id = 2131363142;
                                                                                    View divider = ViewFinder.findView(2131363142, rootView);
                                                                                    if (divider != null) {
                                                                                        id = 2131363160;
                                                                                        CommonTitleView titleBar = (CommonTitleView) ViewFinder.findView(2131363160, rootView);
                                                                                        if (titleBar != null) {
                                                                                            id = 2131363178;
                                                                                            TextView subtitleText = (TextView) ViewFinder.findView(2131363178, rootView);
                                                                                            if (subtitleText != null) {
                                                                                            // The nesting carries on without extra indentation
                                                                                            // from here, but each if still closes with one of
                                                                                            // the braces after the return, and each still sets
                                                                                            // id before its lookup.
                                                                                            id = 2131363198;
                                                                                            if ((LinearLayout) ViewFinder.findView(2131363198, rootView) != null) {
                                                                                            id = 2131363199;
                                                                                            if ((LinearLayout) ViewFinder.findView(2131363199, rootView) != null) {
                                                                                            id = 2131363201;
                                                                                            if ((LinearLayout) ViewFinder.findView(2131363201, rootView) != null) {
                                                                                            id = 2131363202;
                                                                                            if ((LinearLayout) ViewFinder.findView(2131363202, rootView) != null) {
                                                                                            id = 2131363203;
                                                                                            ImageView closeIcon = (ImageView) ViewFinder.findView(2131363203, rootView);
                                                                                            if (closeIcon != null) {
                                                                                            id = 2131363204;
                                                                                            // Two ConstraintLayout IDs are required present but
                                                                                            // not stored; a view of another class under either
                                                                                            // throws ClassCastException from the cast.
                                                                                            if ((ConstraintLayout) ViewFinder.findView(2131363204, rootView) != null) {
                                                                                            id = 2131363205;
                                                                                            if ((ConstraintLayout) ViewFinder.findView(2131363205, rootView) != null) {
                                                                                            id = 2131363282;
                                                                                            // Last of the thirty lookups; if it succeeds the
                                                                                            // method returns, and the shared throw is never
                                                                                            // reached.
                                                                                            if ((LinearLayout) ViewFinder.findView(2131363282, rootView) != null) {
                                                                                            // The root cast happens here, so a root of another
                                                                                            // class fails with ClassCastException after every
                                                                                            // child check has passed.
                                                                                            return new ProfileCardBinding((ConstraintLayout) rootView, avatarView, ownerAvatar, levelIcon, levelText, vipIcon, nickText, idText, followText, fansText, followingText, likeText, tagText, divider, titleBar, subtitleText, closeIcon);
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed check falls through to here; getResourceName maps id to its
        // package:type/entry name, or throws Resources.NotFoundException if id has none.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Same as inflate(inflater, null, false); the caller attaches the returned root.
     */
    @NonNull
    public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Adds the root to parent by hand only when attachToParent is true, which then requires a
     * non-null parent. bind runs afterwards, so a missing ID throws with the root already
     * attached.
     */
    @NonNull
    public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout's own root, while parent
        // still lets it build layout params.
        View root = inflater.inflate(2131558446, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ProfileCardBinding.bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
