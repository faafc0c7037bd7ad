/*
 * Supplies the parameter Bundles for one share call from the call record's id, the share content
 * and the native-share flag. getParameters builds them through b_2.f and getLegacyParameters
 * through DensityUtil.buildLegacyBundle. The stored mode picks a switch branch, but every branch
 * makes the same call with the same arguments.
 */
package app.click;

import android.os.Bundle;

import app.analytics.DensityUtil;

import com.facebook.share.model.ShareContent;

import sharecore.AppCallRecord;
import sharecore.ParameterSource;

public final class ShareParameterProvider implements ParameterSource {
    public final boolean allowNativeShare;
    public final AppCallRecord feature;
    public final int mode;
    public final ShareContent shareContent;


    /**
     * Nothing is checked here, so feature must be non-null by the time a Bundle is requested,
     * because both getters read feature.callId.
     */
    public ShareParameterProvider(AppCallRecord feature, ShareContent shareContent, boolean allowNativeShare, int mode) {
        this.mode = mode;
        this.feature = feature;
        this.shareContent = shareContent;
        this.allowNativeShare = allowNativeShare;
    }


    @Override
    public final Bundle getParameters() {
        switch (this.mode) {
            case 0:
                return com.android.billingclient.api.b_2.f(this.feature.callId, this.shareContent, this.allowNativeShare);
            case 1:
                return com.android.billingclient.api.b_2.f(this.feature.callId, this.shareContent, this.allowNativeShare);
            default:
                return com.android.billingclient.api.b_2.f(this.feature.callId, this.shareContent, this.allowNativeShare);
        }
    }


    /**
     * Takes the same inputs as getParameters and sends them to the legacy builder.
     */
    @Override
    public final Bundle getLegacyParameters() {
        switch (this.mode) {
            case 0:
                return DensityUtil.buildLegacyBundle(this.feature.callId, this.shareContent, this.allowNativeShare);
            case 1:
                return DensityUtil.buildLegacyBundle(this.feature.callId, this.shareContent, this.allowNativeShare);
            default:
                return DensityUtil.buildLegacyBundle(this.feature.callId, this.shareContent, this.allowNativeShare);
        }
    }
}
