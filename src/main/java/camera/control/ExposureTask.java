/*
 * Applies an exposure correction to a Camera1 controller and, when asked, reports the new value
 * with its floats and points to the controller's callback.
 */
package camera.control;

import android.graphics.PointF;
import android.hardware.Camera;

public final class ExposureTask implements Runnable {
    public final Camera1Controller engine;
    public final float exposureCorrection;
    public final boolean notifyListeners;
    public final float[] floats;
    public final PointF[] points;

    public ExposureTask(Camera1Controller engine, float exposureCorrection, boolean notifyListeners, float[] floats, PointF[] points) {
        this.engine = engine;
        this.exposureCorrection = exposureCorrection;
        this.notifyListeners = notifyListeners;
        this.floats = floats;
        this.points = points;
    }

    @Override
    public final void run() {
        Camera1Controller ctrl = this.engine;
        Camera.Parameters c = ctrl.camera.getParameters();
        // setParameters runs only when applyExposureCorrection returns true, so an unchanged value
        // causes no camera write and no notification.
        if (ctrl.applyExposureCorrection(c, exposureCorrection)) {
            ctrl.camera.setParameters(c);
            if (notifyListeners) {
                // Log the change, then notify the listeners on the UI thread.
                float value = ctrl.exposureCorrectionValue;
                // Listeners receive the controller's exposureCorrectionValue field as read after
                // the apply step, not this task's exposureCorrection.
                com.otaliastudios.cameraview.m_2 callback = (com.otaliastudios.cameraview.m_2) ctrl.callback;
                callback.a.b(1, new Object[] {"dispatchOnExposureCorrectionChanged", value});
                callback.b.mUiHandler.post(new com.otaliastudios.cameraview.j_2(callback, value, floats, points));
            }
        }
    }
}
