package picker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.delegate.MultiRoleHolder;

import com.luck.picture.lib.entity.LocalMedia;

import pickerbase.PickerPageController;

import permissions.PermissionHelper;
import permissions.PermissionState;

import platform.MatrixHelper;

import util.DimenUtils;

/**
 * Picker page that goes straight to the camera and closes on cancel, rejection or missing
 * permission.
 */
public class MediaCaptureFragment extends PickerPageController {
    @Override
    public final int getLayoutId() {
        return 2131558748;
    }


    @Override
    public final void onMediaSelected(LocalMedia localMedia) {
        // A result of 0 dispatches the selection; any other value closes the page.
        int result = confirmSelectMedia(localMedia, false);
        if (result == 0) {
            dispatchResult();
        } else {
            finishPage();
        }
    }


    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Result code 0 is RESULT_CANCELED, so leaving the camera without a shot closes the page.
        if (i2 == 0) {
            finishPage();
        }
    }


    @Override
    public final void onPermissionsResult(String[] strArr) {
        hidePermissionHint();
        config.getClass();
        boolean cameraGranted = PermissionHelper.isGranted(getContext(), new String[]{"android.permission.CAMERA"});
        boolean scopedStorage = MatrixHelper.isScopedStorage();
        // Under scoped storage only the camera permission decides; otherwise only write-storage
        // access does.
        if (!scopedStorage ? PermissionHelper.isGranted(getContext(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}) : cameraGranted) {
            openCamera();
        } else {
            // Camera refusal is reported first, and at most one toast appears.
            if (!PermissionHelper.isGranted(getContext(), new String[]{"android.permission.CAMERA"})) {
                DimenUtils.showToast(getContext(), getString(2131952224));
            } else if (!PermissionHelper.isGranted(getContext(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
                DimenUtils.showToast(getContext(), getString(2131952247));
            }
            finishPage();
        }
        // The pending request is cleared whatever the outcome.
        PermissionState.currentRequest = new String[0];
    }


    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // With saved state the page is being restored, so the camera or permission prompt is not
        // launched again.
        if (bundle == null) {
            if (MatrixHelper.isScopedStorage()) {
                openCamera();
            } else {
                // Without scoped storage, write access must be granted before the camera opens.
                String[] strArr = {"android.permission.WRITE_EXTERNAL_STORAGE"};
                PermissionHelper helper = PermissionHelper.getInstance();
                MultiRoleHolder callback = new MultiRoleHolder(this, 8, strArr, false);
                helper.getClass();
                PermissionHelper.request(this, strArr, callback);
            }
        }
    }
}
