/*
 * Declares the calls a view offers to set an elevation shadow, give itself an oval or
 * rounded-rectangle shape, or clear that styling.
 */
package app.shape;

import android.graphics.Rect;

public interface ShapeStyleable {

    void setElevationShadow(int color, float elevation);

    void setElevationShadow(float elevation);

    void setOvalRectShape();

    void setOvalRectShape(Rect rect);

    void setRoundRectShape(float radius);

    void setRoundRectShape(Rect rect, float radius);

    void clearShapeStyle();

}
