package com.selretor.meet;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import app.common.KvStore;
import com.lib.common.tab.MainTab;
import com.lib.connect.viewmodel.MatchViewModel;
import com.lib.main.MainActivity;
import com.lib.main.widget.BottomTabController;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSystemClock;
import server.ServerState;

/** A VIP's random match that has found no host yet is cancelled on the server when the user leaves the app. */
@RunWith(RobolectricTestRunner.class)
public class MatchCancelTest extends LocalServerTest {

    @Test
    public void leavingTheAppCancelsTheServersPendingMatch() {
        Intent toMain = GuestLoginTest.loginAsGuest();
        ServerState.User me = server.state().userByToken(KvStore.INSTANCE.getString("key_token", ""));
        me.vipUntilMs = System.currentTimeMillis() + 86_400_000L;
        me.coin = 1000;
        // no host is free, so the search keeps polling
        for (ServerState.User u : server.state().users.values()) if (u.seeded) u.presence = 1;
        boolean[] reloaded = {false};
        new MatchViewModel().request(user -> reloaded[0] = true);
        GuestLoginTest.waitFor(() -> reloaded[0]);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, toMain).setup();
        MainActivity main = controller.get();
        ((BottomTabController) main.findViewById(R.id.ui1_main_tab_bar)).setPosition(MainTab.Match.ordinal());
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        View start = main.findViewById(R.id.left_action_text);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // frames wait for the test: an idle looper would otherwise run the 15 s search sweep and its timeout at once
        ShadowChoreographer.setPaused(true);
        start.performClick();
        GuestLoginTest.waitFor(() -> server.state().pendingMatches.containsValue(me.uid));

        controller.pause();
        GuestLoginTest.waitFor(() -> !server.state().pendingMatches.containsValue(me.uid));
    }
}
