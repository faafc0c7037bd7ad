/*
 * Binds the sign-task reward dialog layout to typed fields. inflate loads the layout and always
 * hands its root to bind. bind looks up eight children by id in a fixed order and throws on the
 * first one that is absent. Five of them are kept in fields beside the ConstraintLayout root,
 * while the cover content, dialog close and title views only have to exist. Callers read the kept
 * views straight from the public final fields.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.selretor.meet.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lib.common.widget.CommonMainColorButton;
import com.lib.common.widget.CoverView;

/**
 * View binding for the sign cover dialog layout (it stood in SignDialogBinding.2.java under the
 * name of the sign dialog's data binding); bind checks every required child and keeps only the
 * ones callers use.
 */
public final class SignCoverDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the very view it was given, so that view must
   * itself be the ConstraintLayout.
   */
  private final ConstraintLayout rootView;


    public final ImageView iconView;

    public final CommonMainColorButton confirmButton;

    /**
     * Typed as a plain View, so any view class under cover_view fits. It is a different view from
     * the CoverView that bind checks under dialog_cover_content.
     */
    public final View coverView;

    public final View dimView;

    /**
     * Comes from R.id.close_icon, not from R.id.dialog_close, which bind only checks for presence.
     */
    public final ImageView closeIcon;

    /**
     * Stores the views as given without checking them. bind is the path that has already confirmed
     * each one is present.
     */
    public SignCoverDialogBinding(ConstraintLayout rootView, ImageView imageView, CommonMainColorButton commonMainColorButton, View view, View view2, ImageView imageView2) {
    this.rootView = rootView;
        this.iconView = imageView;
        this.confirmButton = commonMainColorButton;
        this.coverView = view;
        this.dimView = view2;
        this.closeIcon = imageView2;
    }

    /**
     * The lookups stop at the first absent view, so only one missing id is reported even when
     * several are gone. For example, with both confirm_button and title_view missing, the message
     * names confirm_button.
     */
    public static SignCoverDialogBinding bind(View view) {
        int id = R.id.icon_view;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.confirm_button;
            CommonMainColorButton commonMainColorButton = (CommonMainColorButton) ViewBindings.findChildViewById(view, id);
            if (commonMainColorButton != null) {
                id = R.id.dialog_cover_content;
                // These views are only checked for presence and are not stored.
                if (((CoverView) ViewBindings.findChildViewById(view, id)) != null) {
                    id = R.id.dialog_close;
                    if (((ImageView) ViewBindings.findChildViewById(view, id)) != null) {
                        id = R.id.title_view;
                        if (((TextView) ViewBindings.findChildViewById(view, id)) != null) {
                            id = R.id.cover_view;
                            // Searched as a plain View, so this lookup needs no cast whatever
                            // class the layout uses.
                            View coverView = ViewBindings.findChildViewById(view, id);
                            if (coverView != null) {
                                id = R.id.dim_view;
                                View dimView = ViewBindings.findChildViewById(view, id);
                                if (dimView != null) {
                                    id = R.id.close_icon;
                                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (imageView3 != null) {
                                        // The root must be a ConstraintLayout.
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        return new SignCoverDialogBinding(root, imageView, commonMainColorButton, coverView, dimView, imageView3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the first lookup that failed, so the message names the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * With no parent, the layout_ attributes on the XML root have no container to be resolved
     * against, and nothing is attached.
     */
    public static SignCoverDialogBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup may be null only when attachToParent is false, because with true addView is called
     * on it.
     */
    public static SignCoverDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with attachToParent false, then attached by hand, so bind always receives the
        // layout root.
        View viewInflate = layoutInflater.inflate(R.layout.dialog_sign_task_reward, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        // bind runs after any attachment, so a missing child throws with the view already added to
        // viewGroup.
        return bind(viewInflate);
    }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
