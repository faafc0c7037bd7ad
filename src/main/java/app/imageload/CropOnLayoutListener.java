/*
 * Once the view has been laid out, loads the drawable at the view's measured size with two extra
 * request steps. It then hands the result to ListenerBackgroundTarget under code 1, which sets it
 * as this view's background.
 */
package app.imageload;

import B2.x_2;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.c_2;
import com.bumptech.glide.i_2;

public final class CropOnLayoutListener implements View.OnLayoutChangeListener {
    public final View view;
    public final Drawable drawable;
    public final float radius;

    public CropOnLayoutListener(View view, Drawable drawable, float radius) {
        this.view = view;
        this.drawable = drawable;
        this.radius = radius;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removed first so the load happens once per registration.
        view.removeOnLayoutChangeListener(this);
        // The (int) cast truncates radius, so 7.9f is passed as 7.
        i_2 builder = (i_2) ((i_2) c_2.e(view).m(drawable)
                .H(new B2.i_2(), new x_2((int) radius)))
                .p(view.getMeasuredWidth(), view.getMeasuredHeight());
        builder.O(new ListenerBackgroundTarget(this, 1), null, builder, N2.g_2.a);
    }
}
