/*
 * Holds the views of an avatar layout: a circular image and a badge image under a shared root.
 * bind looks each one up under the root in a fixed order. It either returns a binding holding all
 * three views or throws, naming the first id that was not found.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import com.selretor.meet.R;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import de.hdodenhof.circleimageview.CircleImageView;
import views.ViewFinder;

public final class AvatarBinding implements ViewBinding {
    @NonNull
    public final CircleImageView avatarView;

    @NonNull
    public final ImageView badgeView;

    @NonNull
    public final View rootView;

    public AvatarBinding(@NonNull View rootView, @NonNull CircleImageView avatarView,
            @NonNull ImageView badgeView) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.badgeView = badgeView;
    }

    @NonNull
    public static AvatarBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so a break out of the block leaves it naming the
        // view that was missing.
        int id;
        missingId: {
            id = R.id.avatar_view;
            CircleImageView avatarView = (CircleImageView) ViewFinder.find(id, rootView);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.verified_view;
            ImageView badgeView = (ImageView) ViewFinder.find(id, rootView);
            if (badgeView == null) {
                break missingId;
            }

            return new AvatarBinding(rootView, avatarView, badgeView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
