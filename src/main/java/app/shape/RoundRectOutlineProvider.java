/*
 * Gives a view a rounded-rectangle outline using the radius field, over outlineSourceRect when it
 * is set, or else over the view's current drawing rect.
 */
package app.shape;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class RoundRectOutlineProvider extends ViewOutlineProvider {

    public float radius;
    public Rect outlineSourceRect;

    @Override
    public void getOutline(View view, Outline outline) {
        Rect outlineSourceRect = this.outlineSourceRect;
        // A fresh rect on each call keeps the fallback in step with the view's current size.
        if (outlineSourceRect == null) {
            outlineSourceRect = new Rect();
            view.getDrawingRect(outlineSourceRect);
        }
        outline.setRoundRect(outlineSourceRect, radius);
    }

}
