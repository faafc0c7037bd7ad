/*
 * Binds a profile card view tree by looking up eight children in a fixed order with v.c_2.l,
 * keeping six of them plus the root. The first lookup that returns null ends the chain, and the
 * method throws naming that id.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileCardBinding implements U1.a_2 {

    public final CircleImageView avatar;
    public final CircleImageView avatarFrame;
    public final TextView nameView;
    public final LinearLayout infoLayout;
    public final TextView levelView;
    public final TextView statusView;
    public final View rootView;

    public static ProfileCardBinding bind(View root) {
        // id is reassigned just before each lookup, so on fall-through it still holds the id that
        // failed; e.g. if the name view is missing, id is R.id.nameView at the throw.
        int id = R.id.avatar;
        CircleImageView avatar = (CircleImageView) v.c_2.l(id, root);
        if (avatar != null) {
            id = R.id.avatar_frame;
            CircleImageView avatarFrame = (CircleImageView) v.c_2.l(id, root);
            if (avatarFrame != null) {
                id = R.id.nameView;
                TextView nameView = (TextView) v.c_2.l(id, root);
                if (nameView != null) {
                    id = R.id.info_layout;
                    LinearLayout infoLayout = (LinearLayout) v.c_2.l(id, root);
                    if (infoLayout != null) {
                        id = R.id.levelView;
                        TextView levelView = (TextView) v.c_2.l(id, root);
                        if (levelView != null) {
                            // levelView1 and user_card_layout must both be present for bind to
                            // succeed, though neither is kept in a field.
                            id = R.id.levelView1;
                            TextView levelView1 = (TextView) v.c_2.l(id, root);
                            if (levelView1 != null) {
                                id = R.id.statusView;
                                TextView statusView = (TextView) v.c_2.l(id, root);
                                if (statusView != null) {
                                    id = R.id.user_card_layout;
                                    ConstraintLayout userCardLayout = (ConstraintLayout) v.c_2.l(id, root);
                                    if (userCardLayout != null) {
                                        return new ProfileCardBinding(root, avatar, avatarFrame, nameView, infoLayout, levelView, statusView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only after a null lookup; the id is resolved against the root's own resources
        // for a readable message.
        String name = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + name);
    }

    /**
     * Only stores references and does no null checks, so direct callers must pass the views that
     * bind would have found.
     */
    public ProfileCardBinding(View root, CircleImageView avatar, CircleImageView avatarFrame, TextView nameView, LinearLayout infoLayout, TextView levelView, TextView statusView) {
        this.rootView = root;
        this.avatar = avatar;
        this.avatarFrame = avatarFrame;
        this.nameView = nameView;
        this.infoLayout = infoLayout;
        this.levelView = levelView;
        this.statusView = statusView;
    }
}
