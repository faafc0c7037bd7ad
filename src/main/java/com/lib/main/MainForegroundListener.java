/*
 * Reacts to the app moving between foreground and background. Each change is logged and broadcast
 * as a Boolean on the global foreground event, and then the main view model is told about it and
 * refreshed. Going to the background also closes any pending match dialog and saves the
 * received-bytes count.
 */
package com.lib.main;

import android.net.TrafficStats;

import android.app.Activity;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.lib.common.utils.Bus.EventBus;

import matchdialog.MatchDialog;
import app.common.KvStore;

public final class MainForegroundListener implements Utils.OnAppStatusChangedListener {
    public final MainActivity activity;

    public MainForegroundListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onForeground(Activity activity) {
        Object[] messages = {"MainActivity onForeground"};
        LogUtils.i(messages);
        EventBus.with("EVENT_APP_IS_FOREGROUND").postGlobal(Boolean.TRUE);
        MainActivity mainActivity = this.activity;
        mainActivity.getMainViewModel().onForeground();
        mainActivity.getMainViewModel().refresh();
    }

    @Override
    public final void onBackground(Activity activity) {
        Object[] messages = {"MainActivity onBackground"};
        LogUtils.i(messages);
        EventBus.with("EVENT_APP_IS_FOREGROUND").postGlobal(Boolean.FALSE);
        MainActivity mainActivity = this.activity;
        MatchDialog dialog = mainActivity.pendingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        // Cleared even when it was already null, so no stale dialog stays referenced.
        mainActivity.pendingDialog = null;
        long j = TrafficStats.getUidRxBytes(android.os.Process.myUid());
        // Only a larger value is stored, so the key keeps the highest count seen. If 5000 is
        // stored, a reading of 8000 replaces it and a reading of 3000 does not. TrafficStats
        // returns -1 when it is unsupported, and that value never replaces the default 0.
        if (j > KvStore.getLong("key_app_usage_data_tracking", 0L)) {
            // Note the argument order here: the value comes first and the key second.
            KvStore.putLong(j, "key_app_usage_data_tracking");
        }
        mainActivity.getMainViewModel().onBackground();
        mainActivity.getMainViewModel().refresh();
    }
}
