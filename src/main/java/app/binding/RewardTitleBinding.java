/*
 * Holds a view binding for the reward_title layout that keeps the confirm button and the title
 * text. bind looks up four child ids in a fixed order and builds the binding only if all four are
 * found. The inflate overloads inflate detached and pass the new view to bind, so they fail the
 * same way on an incomplete layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lib.common.widget.CommonMainColorButton;
import androidx.viewbinding.ViewBinding;
import com.selretor.meet.R;
import views.ViewFinder;

public final class RewardTitleBinding implements ViewBinding {
    public final CommonMainColorButton confirmButton;
    public final AppCompatTextView titleView;

    public RewardTitleBinding(CommonMainColorButton commonMainColorButton, AppCompatTextView appCompatTextView) {
        this.confirmButton = commonMainColorButton;
        this.titleView = appCompatTextView;
    }

    /** The layout's root: the parent of {@link #confirmButton}, a direct child of it in the layout. */
    @Override
    public View getRoot() {
        return (View) confirmButton.getParent();
    }

    public static RewardTitleBinding bind(View view) {
        // id always holds the id currently being looked up, so the exception names the first one
        // that was missing. The order of the checks decides which id is reported.
        int id = R.id.confirm_button;
        CommonMainColorButton commonMainColorButton = (CommonMainColorButton) ViewFinder.findChildViewById(id, view);
        if (commonMainColorButton != null) {
            id = R.id.title_close_btn;
            // The close button and the title image must exist, but neither is kept in the binding.
            if (((AppCompatImageView) ViewFinder.findChildViewById(id, view)) != null) {
                id = R.id.title_content;
                if (((AppCompatImageView) ViewFinder.findChildViewById(id, view)) != null) {
                    id = R.id.reward_title_text;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.findChildViewById(id, view);
                    // A root that is not a ConstraintLayout fails the cast with a
                    // ClassCastException even when all four children exist.
                    if (appCompatTextView != null) {
                        // The root must be a ConstraintLayout.
                        ConstraintLayout root = (ConstraintLayout) view;
                        return new RewardTitleBinding(commonMainColorButton, appCompatTextView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static RewardTitleBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static RewardTitleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached so bind receives the layout root itself; passing attachToParent true
        // with a null viewGroup throws.
        View viewInflate = layoutInflater.inflate(R.layout.reward_title, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
