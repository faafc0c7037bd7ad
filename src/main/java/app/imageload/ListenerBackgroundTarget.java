/*
 * Receives a loaded drawable and sets it as the background of the view held by the listener that
 * started the load. The type code chooses which listener class that listener is cast back to.
 */
package app.imageload;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class ListenerBackgroundTarget extends K2.b_2 {
    // 决定监听器的具体类型：0、2 为 BackgroundOnLayoutListener，1 为 CropOnLayoutListener，其余为 RoundedCornersOnLayoutListener
    public final int type;
    /**
     * Kept as the general interface; b casts it back to the concrete class that type selects.
     */
    public final View.OnLayoutChangeListener listener;

    /**
     * 构造
     *
     * @param listener 监听器
     * @param type     监听器类型
     */
    public ListenerBackgroundTarget(View.OnLayoutChangeListener listener, int type) {
        super();
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void b(Object resource, L2.e transition) {
        // Every branch does the same thing and only the cast differs. If type does not match the
        // listener's real class, the cast here throws ClassCastException, because the constructor
        // does not check the pairing.
        switch (type) {
            case 0: {
                // The resource is cast to Drawable, so the request must produce a Drawable.
                Drawable drawable = (Drawable) resource;
                ((BackgroundOnLayoutListener) listener).view.setBackground(drawable);
                return;
            }
            case 1: {
                Drawable drawable = (Drawable) resource;
                ((CropOnLayoutListener) listener).view.setBackground(drawable);
                return;
            }
            case 2: {
                Drawable drawable = (Drawable) resource;
                ((BackgroundOnLayoutListener) listener).view.setBackground(drawable);
                return;
            }
            default: {
                Drawable drawable = (Drawable) resource;
                ((RoundedCornersOnLayoutListener) listener).view.setBackground(drawable);
                return;
            }
        }
    }

    /**
     * The placeholder is ignored; the background changes only when b runs.
     */
    @Override
    public void i(Drawable placeholder) {

    }
}
