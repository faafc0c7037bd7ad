package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Stores only children, not the root, unlike the other bindings here.
 */
public final class IconTextBinding implements U1.a_2 {

    public final View divider;

    public final ImageView iconOne;

    public final ImageView iconTwo;

    public final TextView textOne;

    public final TextView textTwo;

    public IconTextBinding(View view, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2) {
        this.divider = view;
        this.iconOne = imageView;
        this.iconTwo = imageView2;
        this.textOne = textView;
        this.textTwo = textView2;
    }

    /**
     * Five required children checked in order; after all pass, the root cast still enforces a
     * ConstraintLayout root.
     */
    public static IconTextBinding bind(View view) {
        int id = 2131362237;
        ImageView imageView = (ImageView) views.ViewFinder.findChild(2131362237, view);
        if (imageView != null) {
            id = 2131362317;
            ImageView imageView2 = (ImageView) views.ViewFinder.findChild(2131362317, view);
            if (imageView2 != null) {
                id = 2131362907;
                TextView textView = (TextView) views.ViewFinder.findChild(2131362907, view);
                if (textView != null) {
                    id = 2131362909;
                    TextView textView2 = (TextView) views.ViewFinder.findChild(2131362909, view);
                    if (textView2 != null) {
                        id = 2131363247;
                        View dividerView = views.ViewFinder.findChild(2131363247, view);
                        if (dividerView != null) {
                            // the root has to be a ConstraintLayout, though it is not kept
                            ConstraintLayout rootLayout = (ConstraintLayout) view;
                            // The divider is passed first to match the constructor, whose first
                            // parameter is the divider, not the root.
                            return new IconTextBinding(dividerView, imageView, imageView2, textView, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static IconTextBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static IconTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View viewInflate = layoutInflater.inflate(2131558653, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
