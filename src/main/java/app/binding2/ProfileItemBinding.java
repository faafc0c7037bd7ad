/*
 * Binds the profile item card layout, whose root must be a ConstraintLayout, to typed fields for
 * its avatar, badge and level icons, two linear containers, four text views and a divider. inflate
 * builds the card detached, optionally adds it to a parent, and passes the new root to bind. bind
 * looks up ten ids in order, keeps every view it finds, and throws a NullPointerException naming
 * the first missing id. Several field names differ from the ids they hold, so check the mapping in
 * bind before changing either side.
 */
package app.binding2;

import com.selretor.meet.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;


public final class ProfileItemBinding implements ViewBinding {
  /**
   * Private, unlike the roots of the other bindings here; getRoot is the only way to reach it.
   */
  private final ConstraintLayout rootView;

    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final ImageView badgeImage;

    /**
     * Holds the view with id iv_level.
     */
    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final LinearLayout llAction;

    @NonNull
    public final TextView titileText;

    @NonNull
    public final TextView subtitileText;

    @NonNull
    public final TextView subtitle2Text;

    @NonNull
    public final TextView valueText;

    /**
     * Holds the view with id v_line1.
     */
    @NonNull
    public final View vLine;

    /**
     * Stores its arguments as given with no checks, so nothing stops a null argument when called
     * directly instead of through bind.
     */
    public ProfileItemBinding(ConstraintLayout rootView, @NonNull CircleImageView avatar,
            @NonNull ImageView badgeImage, @NonNull ImageView iconImage,
            @NonNull LinearLayout infoLayout, @NonNull LinearLayout llAction,
            @NonNull TextView titileText, @NonNull TextView subtitileText,
            @NonNull TextView subtitle2Text, @NonNull TextView valueText, @NonNull View vLine) {
    this.rootView = rootView;
        this.avatar = avatar;
        this.badgeImage = badgeImage;
        this.iconImage = iconImage;
        this.infoLayout = infoLayout;
        this.llAction = llAction;
        this.titileText = titileText;
        this.subtitileText = subtitileText;
        this.subtitle2Text = subtitle2Text;
        this.valueText = valueText;
        this.vLine = vLine;
    }

    @NonNull
    public static ProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the card keeps layout params derived from parent;
        // attaching, if asked, happens through addView below.
        View root = inflater.inflate(R.layout.profile_item_card, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must not be null or addView throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileItemBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then names that view.
        int id;
        missingId: {
            // Lookups search the root's children and their descendants, not the root view itself.
            id = R.id.iv_avatar;
            CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.badge_image;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = R.id.iv_level;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.info_layout;
            LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.ll_action;
            LinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
            if (llAction == null) {
                break missingId;
            }

            id = R.id.titile_text;
            TextView titileText = ViewBindings.findChildViewById(rootView, id);
            if (titileText == null) {
                break missingId;
            }

            id = R.id.subtitile_text;
            TextView subtitileText = ViewBindings.findChildViewById(rootView, id);
            if (subtitileText == null) {
                break missingId;
            }

            id = R.id.subtitle2_text;
            TextView subtitle2Text = ViewBindings.findChildViewById(rootView, id);
            if (subtitle2Text == null) {
                break missingId;
            }

            id = R.id.value_text;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.v_line1;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // The root view must be a ConstraintLayout.
            ConstraintLayout root = (ConstraintLayout) rootView;
            // The cast above runs only after all ten lookups succeed, so a missing view is
            // reported by id before a wrong root type can surface as a ClassCastException.
            return new ProfileItemBinding(root, avatar, badgeImage,
                    iconImage, infoLayout, llAction, titileText, subtitileText, subtitle2Text,
                    valueText, vLine);
        }
        // Example: a card layout lacking value_text and v_line1 fails at value_text, the earlier
        // of the two, and the message carries its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
