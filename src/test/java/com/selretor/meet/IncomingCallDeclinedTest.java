/*
 * Checks the decline path of an incoming call. hostCalls opens the answer screen. Tapping its
 * close image must then finish the screen, move the server's call to DECLINED and clear the user's
 * active call.
 */
package com.selretor.meet;

import static com.selretor.meet.GuestLoginTest.waitFor;
import static org.junit.Assert.assertNull;

import com.lib.live.activity.WaitAnswerActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.ServerState;

/** A host calls the user, who declines on the answer screen: the server's call is declined. */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallDeclinedTest extends LocalServerTest {
    @Test
    public void declinedCallEndsOnTheServer() {
        ServerState.User me = OutgoingCallTest.loginAsVipWithTheMainScreen(server);
        ServerState.User host = user(server, "Host 2");
        WaitAnswerActivity answer = IncomingCallTest.hostCalls(server, me, host);
        // The call is looked up before the decline, because me.activeCall is null afterwards.
        ServerState.Call call = server.state().calls.get(me.activeCall);

        answer.getBinding().imgClose.performClick();
        waitFor(answer::isFinishing);
        waitFor(() -> call.state.equals("DECLINED"));
        assertNull(me.activeCall);
    }
}
