/*
 * Picker fragment that goes straight to the camera and closes itself when the capture is cancelled
 * or rejected, or when a needed permission is still missing. On first creation it opens the camera
 * directly on Android Q and later; below Q it first requests write-storage access.
 */
package picker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.delegate.MultiRoleHolder;

import com.luck.picture.lib.entity.LocalMedia;

import com.luck.picture.lib.basic.PictureCommonFragment;

import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.permissions.PermissionConfig;

import com.luck.picture.lib.utils.SdkVersionUtils;

import util.DimenUtils;

public class MediaCaptureFragment extends PictureCommonFragment {
    @Override
    public final int getResourceId() {
        return 2131558748;
    }


    @Override
    public final void dispatchCameraMediaResult(LocalMedia localMedia) {
        // A result of 0 from confirmSelect passes the selection on; any other value closes the
        // fragment without delivering it.
        int result = confirmSelect(localMedia, false);
        if (result == 0) {
            dispatchTransformResult();
        } else {
            onKeyBackFragmentFinish();
        }
    }


    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Result code 0 is Activity.RESULT_CANCELED, so backing out of the camera also closes this
        // fragment.
        if (i2 == 0) {
            onKeyBackFragmentFinish();
        }
    }


    @Override
    public final void handlePermissionSettingResult(String[] strArr) {
        onPermissionExplainEvent(false, null);
        selectorConfig.getClass();
        boolean cameraGranted = PermissionChecker.isCheckSelfPermission(getContext(), new String[]{"android.permission.CAMERA"});
        boolean scopedStorage = SdkVersionUtils.isQ();
        // The grant that decides depends on the version: the camera grant on Q and later, the
        // write-storage grant below Q.
        if (!scopedStorage ? PermissionChecker.isCheckSelfPermission(getContext(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}) : cameraGranted) {
            openSelectedCamera();
        } else {
            // The toast names the first missing permission, camera checked before storage, so at
            // most one toast shows.
            if (!PermissionChecker.isCheckSelfPermission(getContext(), new String[]{"android.permission.CAMERA"})) {
                DimenUtils.showToast(getContext(), getString(2131952224));
            } else if (!PermissionChecker.isCheckSelfPermission(getContext(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
                DimenUtils.showToast(getContext(), getString(2131952247));
            }
            onKeyBackFragmentFinish();
        }
        // Runs on both paths, so the pending permission list is cleared once the result is
        // handled.
        PermissionConfig.CURRENT_REQUEST_PERMISSION = new String[0];
    }


    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // A non-null bundle means the fragment is being restored, so the camera is not launched
        // again.
        if (bundle == null) {
            if (SdkVersionUtils.isQ()) {
                openSelectedCamera();
            } else {
                String[] strArr = {"android.permission.WRITE_EXTERNAL_STORAGE"};
                PermissionChecker helper = PermissionChecker.getInstance();
                MultiRoleHolder callback = new MultiRoleHolder(this, 8, strArr, false);
                helper.getClass();
                helper.requestPermissions(this, strArr, callback);
            }
        }
    }
}
