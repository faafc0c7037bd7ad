/*
 * Applies a float value to a camera controller, writing it to the camera only when applySetting
 * reports a change.
 */
package camera.control;

import android.hardware.Camera;

public final class CameraActionTask implements Runnable {
    public final int action;
    public final BaseCameraController owner;
    public final float value;

    public CameraActionTask(BaseCameraController owner, float value, int action) {
        this.action = action;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void run() {
        // Action 0 needs a Camera1Controller and any other action a Camera2Controller; a mismatch
        // throws ClassCastException at the cast.
        switch (action) {
            case 0: {
                Camera1Controller ctrl = (Camera1Controller) owner;
                Camera.Parameters c = ctrl.camera.getParameters();
                if (ctrl.applySetting(c, value)) {
                    ctrl.camera.setParameters(c);
                }
                break;
            }
            default: {
                Camera2Controller ctrl = (Camera2Controller) owner;
                // On Camera2 the value goes into currentRequest, and commitRequest runs only when
                // applySetting returns true.
                if (ctrl.applySetting(ctrl.currentRequest, value)) {
                    ctrl.commitRequest();
                }
                break;
            }
        }
    }
}
