/*
 * Share dialog variant whose feature content is an AppCallRecord keyed by the dialog's request
 * code and whose feature list holds one OssConfigHolder built around the dialog itself.
 * canShowNative always returns false. Only the FragmentHost constructor registers a PushInfo for
 * the request code with the shared CallbackRegistry.
 */
package app.click;

import app.share.bundle.PushInfo;

import android.app.Activity;

import com.facebook.internal.CallbackManagerImpl;

import java.util.ArrayList;
import java.util.List;

import sharecore.AppCallRecord;
import sharecore.CallbackRegistry;
import sharecore.FragmentHost;

public final class ShareDialogFeature extends ShareDialogBase {
    static {
        // Touches the message request-code offset when the class is loaded.
        CallbackManagerImpl.RequestCodeOffset.Message.toRequestCode();
    }


    public ShareDialogFeature(FragmentHost fragmentHost, int requestCode) {
        super(fragmentHost, requestCode);
        // The Activity constructor skips this registration, so a PushInfo exists for the request
        // code only when the dialog is built from a FragmentHost.
        CallbackRegistry.shared.registerStatic(requestCode, new PushInfo(requestCode, 1));
    }


    @Override
    public final AppCallRecord createFeatureContent() {
        return new AppCallRecord(requestCode);
    }


    @Override
    public final List createFeatureList() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new OssConfigHolder(this));
        return arrayList;
    }


    @Override
    public final boolean canShowNative() {
        return false;
    }


    public ShareDialogFeature(Activity activity, int requestCode) {
        super(activity, requestCode);
    }
}
