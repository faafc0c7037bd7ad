/*
 * Checks that pausing the main screen while a VIP's random match is still searching removes that
 * user from the server's pending matches. Every seeded host is set to presence 1 so that none can
 * be matched. That keeps the search pending until the pause.
 */
package com.selretor.meet;

import com.lib.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import server.ServerState;

/** A VIP's random match that has found no host yet is cancelled on the server when the user leaves the app. */
@RunWith(RobolectricTestRunner.class)
public class MatchCancelTest extends LocalServerTest {

    @Test
    public void leavingTheAppCancelsTheServersPendingMatch() {
        ActivityController<MainActivity> controller = RandomMatchTest.vipOnTheMatchTab(server);
        ServerState.User me = me(server);
        // no host is free, so the search keeps polling
        for (ServerState.User u : server.state().users.values()) if (u.seeded) u.presence = 1;
        RandomMatchTest.tapStart(controller.get());
        // pendingMatches holds uids as values, so containsValue tells whether this user's search
        // is queued.
        GuestLoginTest.waitFor(() -> server.state().pendingMatches.containsValue(me.uid));

        // Only pause is called, not stop or destroy, so leaving the foreground alone must cancel
        // the match.
        controller.pause();
        GuestLoginTest.waitFor(() -> !server.state().pendingMatches.containsValue(me.uid));
    }
}
