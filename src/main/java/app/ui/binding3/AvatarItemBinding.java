/*
 * Holds typed references to the five views of an avatar row, found by id under a FrameLayout root.
 * The inflate overloads build the view tree and pass it to bind. bind looks up each required view
 * in a fixed order, stops at the first one that is absent, and throws an exception naming it. The
 * binding keeps no root field: getRoot returns the avatar's parent, which is the root only while
 * the avatar is a direct child of it.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;

import util.ViewFinder;
import views.LayoutBinding;

public final class AvatarItemBinding implements LayoutBinding {
    @NonNull
    public final ShapeableImageView avatar;
    @NonNull
    public final ImageView badge;
    @NonNull
    public final ImageView checkMark;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final TextView nameText;

    /**
     * Stores the views exactly as given; bind is the path that checks each one was found before
     * calling this.
     */
    public AvatarItemBinding(@NonNull ShapeableImageView avatar,
            @NonNull ImageView badge, @NonNull ImageView checkMark,
            @NonNull LinearLayout infoLayout, @NonNull TextView nameText) {
        this.avatar = avatar;
        this.badge = badge;
        this.checkMark = checkMark;
        this.infoLayout = infoLayout;
        this.nameText = nameText;
    }

    /** The row's root: the FrameLayout bind() checked, which holds the avatar. */
    @NonNull
    @Override
    public FrameLayout getRoot() {
        return (FrameLayout) avatar.getParent();
    }

    @NonNull
    public static AvatarItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand with no parent, so the inflated root gets no parent layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AvatarItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params from it. Attaching is done
        // separately below, and with attachToParent true the parent must not be null or addView
        // throws.
        View root = inflater.inflate(2131558662, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AvatarItemBinding bind(@NonNull View rootView) {
        // Each id is stored before its lookup so a missing view can be reported by resource name.
        int id;
        // break missingId skips the rest of the block and lands on the throw below, with id still
        // holding the lookup that failed. For example, if avatar and badge are found but checkMark
        // is not, the message names checkMark's id.
        missingId: {
            id = 2131362365;
            ShapeableImageView avatar = (ShapeableImageView) ViewFinder.findView(id, rootView);
            if (avatar == null) {
                break missingId;
            }
            id = 2131362366;
            ImageView badge = (ImageView) ViewFinder.findView(id, rootView);
            if (badge == null) {
                break missingId;
            }
            id = 2131362371;
            ImageView checkMark = (ImageView) ViewFinder.findView(id, rootView);
            if (checkMark == null) {
                break missingId;
            }
            id = 2131362421;
            LinearLayout infoLayout = (LinearLayout) ViewFinder.findView(id, rootView);
            if (infoLayout == null) {
                break missingId;
            }
            id = 2131363039;
            TextView nameText = (TextView) ViewFinder.findView(id, rootView);
            if (nameText == null) {
                break missingId;
            }
            // The root is required to be a FrameLayout; the cast fails otherwise.
            FrameLayout root = (FrameLayout) rootView;
            return new AvatarItemBinding(avatar, badge, checkMark,
                    infoLayout, nameText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
