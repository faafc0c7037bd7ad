/*
 * Runs quick mode from the host's side. The logged-in user is given role 2 and opens
 * QuickModeActivity, which joins the server's host pool and keeps polling. A second user,
 * registered directly on the server, then opens and polls a random match the way that user's app
 * would. The match pairs the two, and the host's app starts the call screen. The steps must run in
 * this order: the host must be in the pool before the match is requested.
 */
package com.selretor.meet;

import static com.selretor.meet.GuestLoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import com.lib.common.utils.NotificationPermissionHelper;
import com.lib.live.activity.ChatLiveActivity;
import com.lib.live.activity.QuickModeActivity;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import server.ServerState;

/** A host waits in quick mode; a user's random match takes the host, whose app opens the match call. */
@RunWith(RobolectricTestRunner.class)
public class QuickModeTest extends LocalServerTest {
    @Test
    public void hostWaitsUntilAUsersRandomMatchOpensTheCall() {
        ServerState.User me = OutgoingCallTest.loginAsVipWithTheMainScreen(server);
        // The role is set on the server's record before quick mode opens.
        me.role = 2;
        Application app = RuntimeEnvironment.getApplication();
        // Grants every permission the helper lists, so the activity does not stop to ask for them.
        Shadows.shadowOf(app).grantPermissions(NotificationPermissionHelper.INSTANCE.getRequiredPermissions().toArray(new String[0]));
        QuickModeActivity quick = Robolectric.buildActivity(QuickModeActivity.class).setup().get();

        // waiting: the host is in the server's pool and its polls answer work id 0
        waitFor(() -> server.state().hostPool.containsKey(me.uid));
        // Two seconds of looper time let several polls run; the page must still be open afterward,
        // so a poll that finds no call keeps it waiting.
        OutgoingCallTest.idle();
        OutgoingCallTest.idle();
        assertFalse(quick.isFinishing());

        // a user's random match (the user's app: open a match, then poll it)
        @SuppressWarnings("unchecked")
        Map<String, Object> login = (Map<String, Object>) server.state().registerUuid("another-device", 1).get("SrvToken");
        ServerState.User user = server.state().userByToken((String) login.get("Token"));
        String opened = OutgoingCallTest.post(server, user, "/match/user_match_call", "{\"Type\":1}");
        // Takes the PingToken's hex value out of the reply with a regex; if the reply has no such
        // field, the whole reply is kept and the poll below fails.
        String pingToken = opened.replaceAll(".*\"PingToken\":\"([0-9a-f]+)\".*", "$1");
        OutgoingCallTest.post(server, user, "/match/user_match_call", "{\"Type\":2,\"PingToken\":\"" + pingToken + "\"}");
        // The second poll makes the match, after which both users point to the same call.
        assertEquals(me.activeCall, user.activeCall);

        // the host's app opens the match call
        ChatLiveActivity live = Robolectric.buildActivity(ChatLiveActivity.class, CallTestSteps.nextStarted(ChatLiveActivity.class)).setup().get();
        assertEquals((int) me.activeCall, live.callId);
    }
}
