/*
 * Waits for the view's first layout, then loads the drawable at the view's measured size and
 * passes it to a ListenerBackgroundTarget, which sets the result as this view's background.
 */
package app.imageload;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.c_2;
import com.bumptech.glide.i_2;

public final class BackgroundOnLayoutListener implements View.OnLayoutChangeListener {

    public final int type;
    public final View view;
    public final Drawable drawable;

    public BackgroundOnLayoutListener(View view, Drawable drawable, int type) {
        this.type = type;
        this.view = view;
        this.drawable = drawable;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removing the listener first makes the load run once, not again on every later layout
        // pass.
        view.removeOnLayoutChangeListener(this);
        i_2 builder;
        if (type == 0) {
            builder = (i_2) c_2.e(view).k().R(drawable)
                    .F(new B2.i_2());
        } else {
            builder = c_2.e(view).m(drawable);
        }

        // After layout, getMeasuredWidth and getMeasuredHeight give the laid-out size rather than
        // zero.
        builder = (i_2) builder.p(view.getMeasuredWidth(), view.getMeasuredHeight());
        // Type 0 maps to target code 0 and any other type maps to 2; both of those target cases
        // set this view's background.
        builder.O(new ListenerBackgroundTarget(this, type == 0 ? 0 : 2), null, builder, N2.g_2.a);
    }
}
