package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lib.common.widget.CommonMainColorButton;
import com.lib.common.widget.CoverView;
import viewbinding.ViewBinding;
import views.ViewFinder;

/**
 * View binding for the sign dialog layout; bind checks every required child and keeps only the
 * ones callers use.
 */
public final class SignDialogBinding implements ViewBinding {

    public final ImageView iconView;

    public final CommonMainColorButton confirmButton;

    public final View coverView;

    public final View dimView;

    public final ImageView closeIcon;

    public SignDialogBinding(ImageView imageView, CommonMainColorButton commonMainColorButton, View view, View view2, ImageView imageView2) {
        this.iconView = imageView;
        this.confirmButton = commonMainColorButton;
        this.coverView = view;
        this.dimView = view2;
        this.closeIcon = imageView2;
    }

    public static SignDialogBinding bind(View view) {
        int id = R.id.icon_view;
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(id, view);
        if (imageView != null) {
            id = R.id.confirm_button;
            CommonMainColorButton commonMainColorButton = (CommonMainColorButton) ViewFinder.findChildViewById(id, view);
            if (commonMainColorButton != null) {
                id = R.id.dialog_cover_content;
                // These views are only checked for presence and are not stored.
                if (((CoverView) ViewFinder.findChildViewById(id, view)) != null) {
                    id = R.id.dialog_close;
                    if (((ImageView) ViewFinder.findChildViewById(id, view)) != null) {
                        id = R.id.title_view;
                        if (((TextView) ViewFinder.findChildViewById(id, view)) != null) {
                            id = R.id.cover_view;
                            View coverView = ViewFinder.findChildViewById(id, view);
                            if (coverView != null) {
                                id = R.id.dim_view;
                                View dimView = ViewFinder.findChildViewById(id, view);
                                if (dimView != null) {
                                    id = R.id.close_icon;
                                    ImageView imageView3 = (ImageView) ViewFinder.findChildViewById(id, view);
                                    if (imageView3 != null) {
                                        // The root must be a ConstraintLayout.
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        return new SignDialogBinding(imageView, commonMainColorButton, coverView, dimView, imageView3);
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

    public static SignDialogBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static SignDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with attachToParent false, then attached by hand, so bind always receives the
        // layout root.
        View viewInflate = layoutInflater.inflate(R.layout.sign_dialog, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
