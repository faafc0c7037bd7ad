/*
 * Answers a permission request for a picker fragment held in target. A grant opens the fragment's
 * selected camera, and a refusal hands payload, cast to a String array, to
 * handlePermissionSettingResult. Both callbacks cast without checking, so target must be a
 * PictureCommonFragment and, for a refusal, payload a String array.
 */
package app.delegate;

import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.permissions.PermissionResultCallback;

/**
 * One of the minifier's merged classes; kind picks the role. Kind 8 is the answer to the storage
 * permission that picker.MediaCaptureFragment asks for before it opens the camera: granted opens
 * the camera, refused hands the asked permissions to the page's refusal handling.
 */
public final class MultiRoleHolder implements PermissionResultCallback {
    public final Object target;
    public final int kind;
    public final Object payload;
    public final boolean flag;

    public MultiRoleHolder(Object target, int kind, Object payload, boolean flag) {
        this.target = target;
        this.kind = kind;
        this.payload = payload;
        this.flag = flag;
    }

    @Override
    public void onGranted() {
        ((PictureCommonFragment) target).openSelectedCamera();
    }

    @Override
    public void onDenied() {
        ((PictureCommonFragment) target).handlePermissionSettingResult((String[]) payload);
    }
}
