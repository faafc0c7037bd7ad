/*
 * Wraps a FrameLayout and its margin layout parameters so that float sizes can be applied to its
 * width and height.
 */
package app.preview;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public final class ViewSizeAdjuster {
    public final View view;
    public final ViewGroup.MarginLayoutParams layoutParams;

    public ViewSizeAdjuster(FrameLayout view) {
        this.view = view;
        // The cast throws if the parameters are not MarginLayoutParams. When they are LinearLayout
        // parameters, gravity is set to START once, here.
        layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).gravity = Gravity.START;
        }
    }

    /**
     * 设置view的高度
     *
     * @param height 高度
     */
    public void setHeight(float height) {
        // Math.round picks the nearest pixel, so 10.5f becomes 11. Calling setLayoutParams again
        // makes the change take effect in a new layout.
        layoutParams.height = Math.round(height);
        view.setLayoutParams(layoutParams);
    }

    /**
     * 设置view的宽度
     *
     * @param width 宽度
     */
    public void setWidth(float width) {
        layoutParams.width = Math.round(width);
        view.setLayoutParams(layoutParams);
    }
}
