/*
 * Handles the end of a Camera1 autofocus: cancels the "focus end" and "focus reset" jobs, passes
 * the gesture, result and point held by the LifecycleListener to the controller's callback, and
 * may schedule a new focus reset.
 */
package camera.control;

import android.graphics.PointF;
import android.hardware.Camera;

import com.otaliastudios.cameraview.engine.orchestrator.CameraState;
import com.otaliastudios.cameraview.gesture.Gesture;

import focus.LifecycleListener;

import orchestration.StateOrchestrator;
import orchestration.StatefulJob;
import orchestration.WrappedJob;

import picker.DialogUiTask;

/**
 * Automatic focus callback.
 */
public final class AutoFocusListener implements Camera.AutoFocusCallback {
    public final LifecycleListener callbacks;

    public AutoFocusListener(LifecycleListener callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * @param success A value indicating whether success or not.
     * @param camera The camera that finished focusing.
     */
    @Override
    public final void onAutoFocus(boolean success, Camera camera) {
        // callbacks.engine must be a Camera1Controller and callbacks.point a PointF, or the casts
        // throw ClassCastException.
        LifecycleListener c = this.callbacks;
        ((Camera1Controller) c.engine).orchestrator.cancelJob(0, "focus end");
        Camera1Controller ctrl = (Camera1Controller) c.engine;
        ctrl.orchestrator.cancelJob(0, "focus reset");
        ControllerCallback camera1 = ctrl.callback;
        PointF point = (PointF) c.point;
        ((com.otaliastudios.cameraview.m_2) camera1).c((Gesture) c.gesture, success, point);
        // A delay of 0 or less, or Long.MAX_VALUE, schedules no reset; otherwise a "focus reset"
        // job in the ENGINE state runs DialogUiTask(this, 29) after that delay.
        if (ctrl.autoFocusResetDelay > 0L && ctrl.autoFocusResetDelay != Long.MAX_VALUE) {
            StateOrchestrator engine = ctrl.orchestrator;
            CameraState state = CameraState.ENGINE;
            DialogUiTask action = new DialogUiTask(this, 29);
            StatefulJob job = new StatefulJob(engine, state, action, 1);
            engine.scheduleDelayed(ctrl.autoFocusResetDelay, "focus reset", new WrappedJob(job, 0),
                    true);
        }
    }
}
