/*
 * Runs a VIP's random match from the Match tab. The shared vipOnTheMatchTab sets up coins, VIP
 * status, camera and microphone permissions and the tab, and tapStart presses the start button.
 * Frames are kept paused so the search's timed work does not race ahead. The test then waits for
 * the server to record a connected call and for the app to start the call screen, and checks both.
 */
package com.selretor.meet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.lib.common.tab.MainTab;
import com.lib.live.activity.ChatLiveActivity;
import com.lib.main.MainActivity;
import com.lib.main.widget.BottomTabController;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSystemClock;
import server.LocalServer;
import server.ServerState;

/**
 * A VIP's random match from the Match tab's start button: the app polls the server until a host
 * is matched, which connects a call and opens the call screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RandomMatchTest extends LocalServerTest {
    private ServerState.User me;
    private MainActivity main;

    @Before
    public void vipOnTheMatchTab() {
        // Uses the static setup, which other tests can share, and keeps only the activity.
        main = vipOnTheMatchTab(server).get();
        me = me(server);
    }

    /** Guest login made VIP with coins on the server, camera and microphone granted; the main screen on its Match tab. */
    static ActivityController<MainActivity> vipOnTheMatchTab(LocalServer server) {
        Intent toMain = GuestLoginTest.loginAsGuest();
        // The user gets 1000 coins on the server before makeVip and before the main screen loads.
        me(server).coin = 1000;
        makeVip(server);
        Application app = RuntimeEnvironment.getApplication();
        // Camera and microphone are granted up front, so the start button does not stop at a
        // permission prompt.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, toMain).setup();
        ((BottomTabController) controller.get().findViewById(R.id.ui1_main_tab_bar)).setPosition(MainTab.Match.ordinal());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    static void tapStart(MainActivity main) {
        View start = main.findViewById(R.id.left_action_text);
        assertNotNull(start);
        // The button must be visible, not only present; a tap on a hidden view would show nothing
        // about what the user can do.
        assertTrue(start.isShown());
        // the start button ignores a second tap within a second of the last one
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // frames wait for the test: an idle looper would otherwise run the 15 s search sweep and its timeout at once
        ShadowChoreographer.setPaused(true);
        start.performClick();
    }

    @Test
    public void startButtonMatchesAHostAndOpensTheCall() {
        tapStart(main);
        GuestLoginTest.waitFor(() -> me.activeCall != null);
        GuestLoginTest.waitFor(() -> {
            // Peek leaves the intent in the queue, so the getNextStartedActivity call below still
            // gets the same one.
            Intent next = Shadows.shadowOf(main.getApplication()).peekNextStartedActivity();
            return next != null && ChatLiveActivity.class.getName().equals(next.getComponent().getClassName());
        });
        ServerState.Call call = server.state().calls.get(me.activeCall);
        // The server's record must show this user as the caller, in the CONNECTED state, with
        // callFrom equal to 1.
        assertEquals(me.uid, call.caller);
        assertEquals("CONNECTED", call.state);
        assertEquals(1, call.callFrom);
        // the call screen names the host it matched (frames stay paused: its picture is not drawn here)
        ChatLiveActivity live = Robolectric.buildActivity(ChatLiveActivity.class,
                Shadows.shadowOf(main.getApplication()).getNextStartedActivity()).setup().get();
        ServerState.User host = server.state().users.get(call.callee);
        // The name view reads the nickname and the age joined by a comma, for example "Mia,24".
        assertEquals(host.nickName + "," + host.age, ((TextView) live.getBinding().userInfoView.findViewById(R.id.nameText)).getText().toString());
    }
}
