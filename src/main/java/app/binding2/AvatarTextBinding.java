/*
 * Wraps an already inflated layout so its avatar image, name text and icon-with-text view can be
 * reached as typed fields. bind looks each view up under the given root and either builds the
 * binding or throws a NullPointerException naming the first id it could not find. There is no
 * inflate method here, so callers must inflate or include the layout themselves and pass its root.
 * The alias fields are assigned from the same constructor arguments, so both names always refer to
 * one view object.
 */
package app.binding2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.selretor.meet.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lib.common.widget.LeftIconRightTextView;

import de.hdodenhof.circleimageview.CircleImageView;


public final class AvatarTextBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final CircleImageView ivAvatar;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final LeftIconRightTextView vieLft;

    /** Same view as ivAvatar, under the name LiveUserInfoView uses. */
    @NonNull
    public final CircleImageView imageHeadPortrait;

    /** Same view as vieLft, under the name LiveUserInfoView uses. */
    @NonNull
    public final LeftIconRightTextView iconText;

    public AvatarTextBinding(@NonNull View rootView, @NonNull CircleImageView ivAvatar,
            @NonNull TextView nameText, @NonNull LeftIconRightTextView vieLft) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.nameText = nameText;
        this.vieLft = vieLft;
        this.imageHeadPortrait = ivAvatar;
        this.iconText = vieLft;
    }

    /**
     * Lookups run in the order ivAvatar, nameText, vieLft; if both nameText and vieLft are
     * missing, the message names nameText because the block is left at the first failure.
     */
    @NonNull
    public static AvatarTextBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then names that view.
        int id;
        missingId: {
            id = R.id.ivAvatar;
            CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.vieLft;
            LeftIconRightTextView vieLft = ViewBindings.findChildViewById(rootView, id);
            if (vieLft == null) {
                break missingId;
            }

            return new AvatarTextBinding(rootView, ivAvatar, nameText, vieLft);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @Override
  public View getRoot() {
    return rootView;
  }
}
