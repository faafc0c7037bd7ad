/*
 * Sets each loaded drawable directly as the stored view's background and ignores the placeholder.
 */
package app.imageload;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class ViewBackgroundTarget extends K2.b_2 {
    public final int type;
    public final View view;

    /**
     * 构造
     *
     * @param type 类型
     * @param view 控件
     */
    public ViewBackgroundTarget(int type, View view) {
        super();
        this.type = type;
        this.view = view;
    }

    @Override
    public void b(Object resource, L2.e transition) {
        // The resource must be a Drawable, or this cast throws.
        view.setBackground((Drawable) resource);
    }

    @Override
    public void i(Drawable placeholder) {

    }
}
