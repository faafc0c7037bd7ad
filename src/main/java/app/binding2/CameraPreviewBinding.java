package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.Group;

import ui.LayoutBinding;
import views.ViewFinder;

/**
 * Holds the views of a camera preview layout; some action views are checked but not kept.
 */
public final class CameraPreviewBinding implements LayoutBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final Group group;

    @NonNull
    public final ImageView ivActionHangUp;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final PreviewView viewFinder;

    @NonNull
    public final View vCover;

    public CameraPreviewBinding(@NonNull View rootView, @NonNull Group group,
            @NonNull ImageView ivActionHangUp, @NonNull TextView tvStatus,
            @NonNull PreviewView viewFinder, @NonNull View vCover) {
        this.rootView = rootView;
        this.group = group;
        this.ivActionHangUp = ivActionHangUp;
        this.tvStatus = tvStatus;
        this.viewFinder = viewFinder;
        this.vCover = vCover;
    }

    @NonNull
    public static CameraPreviewBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then names that view.
        int id;
        // iv_action_minimize and iv_action_switch_camera must be present even though the binding
        // does not store them.
        missingId: {
            id = R.id.group;
            Group group = ViewFinder.findChildViewById(id, rootView);
            if (group == null) {
                break missingId;
            }

            id = R.id.iv_action_hang_up;
            ImageView ivActionHangUp = ViewFinder.findChildViewById(id, rootView);
            if (ivActionHangUp == null) {
                break missingId;
            }

            id = R.id.iv_action_minimize;
            ImageView ivActionMinimize = ViewFinder.findChildViewById(id, rootView);
            if (ivActionMinimize == null) {
                break missingId;
            }

            id = R.id.iv_action_switch_camera;
            ImageView ivActionSwitchCamera = ViewFinder.findChildViewById(id, rootView);
            if (ivActionSwitchCamera == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = ViewFinder.findChildViewById(id, rootView);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.viewFinder;
            PreviewView viewFinder = ViewFinder.findChildViewById(id, rootView);
            if (viewFinder == null) {
                break missingId;
            }

            // vGradientTop is exposed under the field name vCover.
            id = R.id.vGradientTop;
            View vGradientTop = ViewFinder.findChildViewById(id, rootView);
            if (vGradientTop == null) {
                break missingId;
            }

            // Argument order must match the constructor: group, hang-up button, status, preview,
            // then cover.
            return new CameraPreviewBinding(rootView, group, ivActionHangUp, tvStatus,
                    viewFinder, vGradientTop);
        }
        // Turns the first missing id into a resource name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
