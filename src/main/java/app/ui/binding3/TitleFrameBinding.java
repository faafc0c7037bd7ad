/*
 * Binds a ConstraintLayout root with a CommonTitleView and a required FrameLayout child, which is
 * not stored. Lookups go through views.ViewFinder.findChild with the id first and the root second,
 * and a null result is treated as an absent child. Both inflate overloads end in bind.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lib.common.widget.CommonTitleView;

public final class TitleFrameBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final CommonTitleView titleView;

    public TitleFrameBinding(ConstraintLayout constraintLayout, CommonTitleView commonTitleView) {
        this.root = constraintLayout;
        this.titleView = commonTitleView;
    }

    public static TitleFrameBinding bind(View view) {
        int id = 2131362003;
        // The FrameLayout is only checked. A null still aborts binding with its id.
        if (((FrameLayout) views.ViewFinder.findChild(2131362003, view)) != null) {
            id = 2131363319;
            CommonTitleView commonTitleView = (CommonTitleView) views.ViewFinder.findChild(2131363319, view);
            if (commonTitleView != null) {
                // The root is cast to ConstraintLayout only after both children are found, so an
                // absent child is reported before a wrong root type.
                return new TitleFrameBinding((ConstraintLayout) view, commonTitleView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static TitleFrameBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static TitleFrameBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated against the parent but not attached, so the parent supplies layout params.
        // attachToParent true needs a non-null viewGroup.
        View viewInflate = layoutInflater.inflate(2131558462, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
