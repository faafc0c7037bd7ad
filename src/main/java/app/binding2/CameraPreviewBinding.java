/*
 * Binds the camera preview overlay, a merge-rooted layout whose views are inflated straight into a
 * caller-supplied parent and then looked up under that parent. inflate must therefore be given a
 * non-null parent, and getRoot then returns that parent rather than a view from the layout. bind
 * needs seven ids to be present but stores only five of them, under two sets of names that share
 * the same objects.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.selretor.meet.R;

public final class CameraPreviewBinding implements ViewBinding {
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

    /**
     * Holds the view found under the vGradientTop id, not an id named vCover.
     */
    @NonNull
    public final View vCover;

    // MiniFaceView: the names its code uses for the views above.
    /** Same view as viewFinder. */
    @NonNull
    public final PreviewView viewCameraPreview;

    /** Same view as vCover. */
    @NonNull
    public final View coverImage;

    /** Same view as group: the no-face hint. */
    @NonNull
    public final Group groupNoFace;

    /** Same view as tvStatus: the countdown text. */
    @NonNull
    public final TextView statusText;

    public CameraPreviewBinding(@NonNull View rootView, @NonNull Group group,
            @NonNull ImageView ivActionHangUp, @NonNull TextView tvStatus,
            @NonNull PreviewView viewFinder, @NonNull View vCover) {
        this.rootView = rootView;
        this.group = group;
        this.ivActionHangUp = ivActionHangUp;
        this.tvStatus = tvStatus;
        this.viewFinder = viewFinder;
        this.vCover = vCover;
        this.viewCameraPreview = viewFinder;
        this.coverImage = vCover;
        this.groupNoFace = group;
        this.statusText = tvStatus;
    }

    /**
     * Inflates the layout's views into parent (the layout's root is a merge tag) and binds them.
     */
    @NonNull
    public static CameraPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A merge root has no view of its own, so inflating it needs a parent to receive its
        // children; the explicit check fails fast with the argument's name.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated children to parent, which is why no
        // attach flag is offered.
        inflater.inflate(R.layout.mini_face_preview, parent);
        // Binds against parent, so lookups search every child of the container, including any it
        // held before inflation.
        return bind(parent);
    }

    @NonNull
    public static CameraPreviewBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then names that view.
        int id;
        missingId: {
            id = R.id.group;
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = R.id.iv_action_hang_up;
            ImageView ivActionHangUp = ViewBindings.findChildViewById(rootView, id);
            if (ivActionHangUp == null) {
                break missingId;
            }

            // This id and iv_action_switch_camera must exist for bind to succeed, but the binding
            // keeps no reference to either view.
            id = R.id.iv_action_minimize;
            ImageView ivActionMinimize = ViewBindings.findChildViewById(rootView, id);
            if (ivActionMinimize == null) {
                break missingId;
            }

            id = R.id.iv_action_switch_camera;
            ImageView ivActionSwitchCamera = ViewBindings.findChildViewById(rootView, id);
            if (ivActionSwitchCamera == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.viewFinder;
            PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
            if (viewFinder == null) {
                break missingId;
            }

            // Stored as vCover (and coverImage) in the returned binding.
            id = R.id.vGradientTop;
            View vGradientTop = ViewBindings.findChildViewById(rootView, id);
            if (vGradientTop == null) {
                break missingId;
            }

            return new CameraPreviewBinding(rootView, group, ivActionHangUp, tvStatus,
                    viewFinder, vGradientTop);
        }
        // id still holds the id that failed, e.g. R.id.tvStatus when only the status text is
        // absent; getResourceName turns it into the full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
