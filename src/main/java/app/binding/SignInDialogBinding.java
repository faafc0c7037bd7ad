/*
 * Holds a view binding for the sign_in_dialog layout that keeps eight of its child views in public
 * fields. bind checks fourteen child ids in a fixed order, keeping eight and only verifying six.
 * It builds the binding only when every id is found; otherwise it throws, naming the first missing
 * id. The inflate overloads inflate the layout detached and hand the new view to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lib.common.widget.CoverView;
import androidx.viewbinding.ViewBinding;
import com.selretor.meet.R;
import views.ViewFinder;

public final class SignInDialogBinding implements ViewBinding {

    /**
     * Bound to the view with id icon_view.
     */
    public final ImageView iconView;

    /**
     * Bound to the ConstraintLayout with id confirm_button; it is not the layout root.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Bound to text_1, not to title_view, which bind only checks.
     */
    public final TextView titleView;

    /**
     * Bound to text_2.
     */
    public final TextView dayView;

    /**
     * Bound to text_3.
     */
    public final TextView dateView;

    /**
     * Bound to text_4.
     */
    public final TextView amountView;

    /**
     * Bound to the plain View with id dim_view.
     */
    public final View overlayView;

    /**
     * Bound to close_icon, which is separate from dialog_close; bind only checks dialog_close.
     */
    public final ImageView badgeView;

    public SignInDialogBinding(ImageView imageView, ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, View view, ImageView imageView2) {
        this.iconView = imageView;
        this.rootLayout = constraintLayout;
        this.titleView = textView;
        this.dayView = textView2;
        this.dateView = textView3;
        this.amountView = textView4;
        this.overlayView = view;
        this.badgeView = imageView2;
    }

    /** The layout's root: the parent of {@link #iconView}, a direct child of it in the layout. */
    @Override
    public View getRoot() {
        return (View) iconView.getParent();
    }

    public static SignInDialogBinding bind(View view) {
        // id tracks the lookup in progress, so on failure the message names the first missing id
        // in this order.
        int id = R.id.icon_view;
        // Each result is cast to the expected type, so an id that belongs to another view class
        // throws ClassCastException rather than the missing-view exception.
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(id, view);
        if (imageView != null) {
            id = R.id.confirm_button;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, view);
            if (constraintLayout != null) {
                id = R.id.image_top;
                // image_top, dialog_close and image_line must exist but are not kept.
                if (((ImageView) ViewFinder.findChildViewById(id, view)) != null) {
                    id = R.id.dialog_close;
                    if (((ImageView) ViewFinder.findChildViewById(id, view)) != null) {
                        id = R.id.image_line;
                        if (((ImageView) ViewFinder.findChildViewById(id, view)) != null) {
                            id = R.id.text_1;
                            TextView textView = (TextView) ViewFinder.findChildViewById(id, view);
                            if (textView != null) {
                                id = R.id.text_2;
                                TextView textView2 = (TextView) ViewFinder.findChildViewById(id, view);
                                if (textView2 != null) {
                                    id = R.id.text_3;
                                    TextView textView3 = (TextView) ViewFinder.findChildViewById(id, view);
                                    if (textView3 != null) {
                                        id = R.id.text_4;
                                        TextView textView4 = (TextView) ViewFinder.findChildViewById(id, view);
                                        if (textView4 != null) {
                                            id = R.id.title_view;
                                            // title_view and cover_view are only checked, not
                                            // stored.
                                            if (((TextView) ViewFinder.findChildViewById(id, view)) != null) {
                                                id = R.id.cover_view;
                                                if (((CoverView) ViewFinder.findChildViewById(id, view)) != null) {
                                                    id = R.id.dim_view;
                                                    View dimView = ViewFinder.findChildViewById(id, view);
                                                    if (dimView != null) {
                                                        id = R.id.bottom_layout;
                                                        // bottom_layout is only checked, not stored.
                                                        if (((ConstraintLayout) ViewFinder.findChildViewById(id, view)) != null) {
                                                            id = R.id.close_icon;
                                                            ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(id, view);
                                                            // Example: if text_3 is absent, the checks before it
                                                            // pass, id is left at text_3, and the throw reports
                                                            // that resource name.
                                                            if (imageView2 != null) {
                                                                // The root must be a ConstraintLayout.
                                                                ConstraintLayout root = (ConstraintLayout) view;
                                                                // The constructor arguments follow the field order:
                                                                // icon, confirm_button layout, text_1 to text_4, dim
                                                                // view, close icon.
                                                                return new SignInDialogBinding(imageView, constraintLayout, textView, textView2, textView3, textView4, dimView, imageView2);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static SignInDialogBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static SignInDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached so bind gets the dialog root itself; passing attachToParent true
        // with a null viewGroup throws.
        View viewInflate = layoutInflater.inflate(R.layout.sign_in_dialog, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
