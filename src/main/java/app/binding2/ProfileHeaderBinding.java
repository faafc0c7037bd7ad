/*
 * Binds the profile header layout, whose root is a FrameLayout, to typed fields for its content
 * area, avatar, action row, name, user number and three divider lines. inflate creates the layout
 * detached, optionally adds it to a parent, then hands the new root to bind. bind checks fifteen
 * ids in a fixed order and stops at the first one missing, throwing a NullPointerException that
 * names it; only eight of the found views end up in fields. Calling the constructor directly skips
 * every check.
 */
package app.binding2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.selretor.meet.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;


public final class ProfileHeaderBinding implements ViewBinding {
    /**
     * Typed as FrameLayout because bind casts the root to it; getRoot returns it with that type.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final CircleImageView ivAvatar;

    /**
     * Holds the view with id ll_action.
     */
    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final TextView tvName;

    /**
     * Holds the view with id tv_userno.
     */
    @NonNull
    public final TextView tvUserNo;

    @NonNull
    public final View vLine1;

    @NonNull
    public final View vLine2;

    @NonNull
    public final View vLine3;

    public ProfileHeaderBinding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout contentLayout, @NonNull CircleImageView ivAvatar,
            @NonNull LinearLayout itemLayout, @NonNull TextView tvName,
            @NonNull TextView tvUserNo, @NonNull View vLine1, @NonNull View vLine2,
            @NonNull View vLine3) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.ivAvatar = ivAvatar;
        this.itemLayout = itemLayout;
        this.tvName = tvName;
        this.tvUserNo = tvUserNo;
        this.vLine1 = vLine1;
        this.vLine2 = vLine2;
        this.vLine3 = vLine3;
    }

    @NonNull
    public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): with no parent the root gets no parent-derived
        // layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.profile_header, parent, false);
        // attachToParent true with a null parent throws a NullPointerException on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileHeaderBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then names that view.
        int id;
        missingId: {
            // findChildViewById searches the root's children and their descendants but not the
            // root itself, so these ids must sit below the FrameLayout.
            id = R.id.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            // This id, iv_level, subtitle2_text and tv_tag1 through tv_tag4 are required here too;
            // bind fails without them even though the binding holds none of them.
            id = R.id.iv_avatar_border;
            ImageView ivAvatarBorder = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatarBorder == null) {
                break missingId;
            }

            id = R.id.iv_level;
            ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
            if (ivLevel == null) {
                break missingId;
            }

            id = R.id.ll_action;
            LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemLayout == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.subtitle2_text;
            TextView subtitle2Text = ViewBindings.findChildViewById(rootView, id);
            if (subtitle2Text == null) {
                break missingId;
            }

            id = R.id.tv_tag1;
            TextView tvTag1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTag1 == null) {
                break missingId;
            }

            id = R.id.tv_tag2;
            TextView tvTag2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTag2 == null) {
                break missingId;
            }

            id = R.id.tv_userno;
            TextView tvUserNo = ViewBindings.findChildViewById(rootView, id);
            if (tvUserNo == null) {
                break missingId;
            }

            id = R.id.tv_tag3;
            TextView tvTag3 = ViewBindings.findChildViewById(rootView, id);
            if (tvTag3 == null) {
                break missingId;
            }

            id = R.id.tv_tag4;
            TextView tvTag4 = ViewBindings.findChildViewById(rootView, id);
            if (tvTag4 == null) {
                break missingId;
            }

            id = R.id.v_line1;
            View vLine1 = ViewBindings.findChildViewById(rootView, id);
            if (vLine1 == null) {
                break missingId;
            }

            id = R.id.v_line2;
            View vLine2 = ViewBindings.findChildViewById(rootView, id);
            if (vLine2 == null) {
                break missingId;
            }

            id = R.id.v_line3;
            View vLine3 = ViewBindings.findChildViewById(rootView, id);
            if (vLine3 == null) {
                break missingId;
            }

            // The FrameLayout cast comes after all lookups, so a layout missing a view reports the
            // missing id rather than a ClassCastException; a root of another type that has every
            // view fails here.
            return new ProfileHeaderBinding((FrameLayout) rootView, contentLayout, ivAvatar,
                    itemLayout, tvName, tvUserNo, vLine1, vLine2, vLine3);
        }
        // Example: if tv_name and v_line2 are both absent, tv_name is looked up first, so the
        // message names tv_name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
