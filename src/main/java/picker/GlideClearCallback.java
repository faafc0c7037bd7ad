/*
 * Scroll-state listener whose clearGlideCache reaches Glide through the receiver's context. It
 * acts only when the receiver's config has an imageEngine and DensityUtil.isContextValid accepts
 * that context; otherwise it does nothing.
 */
package picker;

import android.content.Context;

import app.analytics.DensityUtil;

import com.lib.common.utils.CallDurationReporter;

import pickerlisteners.ScrollStateListener;

public final class GlideClearCallback implements ScrollStateListener {
    public final ItemListReceiver fragment;


    public GlideClearCallback(ItemListReceiver itemListReceiver) {
        this.fragment = itemListReceiver;
    }


    public void clearGlideCache() {
        ItemListReceiver itemListReceiver = this.fragment;
        // A null imageEngine ends the call before the context is even fetched.
        CallDurationReporter callDurationReporter = itemListReceiver.config.imageEngine;
        if (callDurationReporter != null) {
            Context context = itemListReceiver.getContext();
            callDurationReporter.getClass();
            if (DensityUtil.isContextValid(context)) {
                com.bumptech.glide.c_2.d(context).r();
            }
        }
    }
}
