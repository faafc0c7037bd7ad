/*
 * Gives a view a circular outline, with the shape chosen by the constructor that built the
 * provider. getOutline reads the shared target field as a Rect or as a CircleImageView, depending
 * on mode.
 */
package app.shape;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CircleOutlineProvider extends ViewOutlineProvider {

    // 0: oval over the target rect (or a square in the view); otherwise: round rect around a CircleImageView's border
    public final int mode;

    public CircleOutlineProvider(CircleImageView view) {
        this.mode = 1;
        this.target = view;
    }

    public CircleOutlineProvider() {
        this.mode = 0;
    }

    /**
     * Untyped because its meaning depends on mode; the no-argument constructor leaves it null, so
     * mode 0 derives a square from the view until a Rect is assigned.
     */
    public Object target;

    @Override
    public void getOutline(View view, Outline outline) {
        switch (this.mode) {
            case 0: {
                Rect outlineSourceRect = (Rect) target;
                if (outlineSourceRect == null) {
                    Rect rect = new Rect();
                    view.getDrawingRect(rect);
                    int width = rect.right - rect.left;
                    int height = rect.bottom - rect.top;
                    // Centers the largest square that fits: e.g. a 200x101 view gives left
                    // 100-50=50, right 150, top 0, bottom 101/2*2=100, a 100 px square.
                    if (width > height) {
                        outlineSourceRect = new Rect(
                                width / 2 - height / 2,
                                0,
                                width / 2 + height / 2,
                                height / 2 * 2
                        );
                    } else {
                        outlineSourceRect = new Rect(
                                0,
                                height / 2 - width / 2,
                                width / 2 * 2,
                                height / 2 + width / 2
                        );
                    }
                }
                outline.setOval(outlineSourceRect);
                break;
            }
            default: {
                Rect bounds = new Rect();
                ((CircleImageView) target).mBorderRect.roundOut(bounds);
                outline.setRoundRect(bounds, bounds.width() / 2f);
                break;
            }
        }
    }

}
