/*
 * Defers a rounded-corner background load until the view is laid out. It then builds a
 * RoundedCornersTransformation from the four corner radii, applies it to the drawable at the
 * view's measured size, and passes the result to ListenerBackgroundTarget under code 3, which
 * reaches that target's default branch.
 */
package app.imageload;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.c_2;
import com.bumptech.glide.i_2;

public final class RoundedCornersOnLayoutListener implements View.OnLayoutChangeListener {
    public final View view;
    public final float topLeftRadius;
    public final float bottomLeftRadius;
    public final float topRightRadius;
    public final float bottomRightRadius;
    public final Drawable drawable;

    /**
     * The radii arrive in the order top-left, bottom-left, top-right, bottom-right, the same order
     * the transformation constructor takes.
     */
    public RoundedCornersOnLayoutListener(View view, float topLeftRadius, float bottomLeftRadius, float topRightRadius, float bottomRightRadius, Drawable drawable) {
        this.view = view;
        this.topLeftRadius = topLeftRadius;
        this.bottomLeftRadius = bottomLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomRightRadius = bottomRightRadius;
        this.drawable = drawable;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        view.removeOnLayoutChangeListener(this);
        // A fresh transformation per layout event matters because its a method scales the stored
        // radii in place. A reused instance would scale them again on each call.
        RoundedCornersTransformation roundedCornersTransformationService = new RoundedCornersTransformation(view.getContext(),
                topLeftRadius,
                bottomLeftRadius,
                topRightRadius,
                bottomRightRadius);
        i_2 builder = (i_2) ((i_2) c_2.e(view).m(drawable).F(roundedCornersTransformationService))
                .p(view.getMeasuredWidth(), view.getMeasuredHeight());
        builder.O(new ListenerBackgroundTarget(this, 3), null, builder, N2.g_2.a);
    }
}
