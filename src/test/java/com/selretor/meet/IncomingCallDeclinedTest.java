package com.selretor.meet;

import static com.selretor.meet.GuestLoginTest.waitFor;
import static org.junit.Assert.assertNull;

import com.lib.common.http.ApiService;
import com.lib.live.activity.WaitAnswerActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.LocalServer;
import server.ServerState;

/** A host calls the user, who declines on the answer screen: the server's call is declined. */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallDeclinedTest {
    private LocalServer server;

    @After
    public void stop() {
        server.stop();
        System.clearProperty(ApiService.BASE_URL_PROPERTY);
    }

    @Test
    public void declinedCallEndsOnTheServer() {
        server = GuestLoginTest.startServerOnAFreshInstall();
        ServerState.User me = OutgoingCallTest.loginAsVipWithTheMainScreen(server);
        ServerState.User host = server.state().users.values().stream().filter(u -> u.nickName.equals("Host 2")).findFirst().get();
        WaitAnswerActivity answer = IncomingCallTest.hostCalls(server, me, host);
        ServerState.Call call = server.state().calls.get(me.activeCall);

        answer.getBinding().imgClose.performClick();
        waitFor(answer::isFinishing);
        waitFor(() -> call.state.equals("DECLINED"));
        assertNull(me.activeCall);
    }
}
