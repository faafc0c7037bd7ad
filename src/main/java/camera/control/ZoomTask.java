/*
 * Applies a zoom level to a Camera1 controller and, when asked, reports the new zoom with its
 * points to the controller's callback.
 */
package camera.control;

import android.graphics.PointF;
import android.hardware.Camera;

public final class ZoomTask implements Runnable {
    public final Camera1Controller engine;
    public final boolean notifyListeners;
    public final float zoom;
    public final PointF[] points;

    public ZoomTask(Camera1Controller engine, float zoom, boolean notifyListeners, PointF[] points) {
        this.engine = engine;
        this.zoom = zoom;
        this.notifyListeners = notifyListeners;
        this.points = points;
    }

    @Override
    public final void run() {
        Camera1Controller ctrl = this.engine;
        Camera.Parameters c = ctrl.camera.getParameters();
        // Parameters are written and listeners told only when applyZoom returns true.
        if (ctrl.applyZoom(c, zoom)) {
            ctrl.camera.setParameters(c);
            if (notifyListeners) {
                // Log the change, then notify the listeners on the UI thread.
                float zoomValue = ctrl.zoomValue;
                // The value sent is the controller's zoomValue field as read after applyZoom, not
                // this task's zoom argument.
                com.otaliastudios.cameraview.m_2 callback = (com.otaliastudios.cameraview.m_2) ctrl.callback;
                callback.a.b(1, new Object[] {"dispatchOnZoomChanged", zoomValue});
                callback.b.mUiHandler.post(new com.otaliastudios.cameraview.j_2(callback, zoomValue, points));
            }
        }
    }
}
