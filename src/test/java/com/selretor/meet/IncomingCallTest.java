package com.selretor.meet;

import static com.selretor.meet.GuestLoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import com.lib.common.http.ApiService;
import com.lib.live.activity.ChatLiveActivity;
import com.lib.live.activity.WaitAnswerActivity;
import io.agora.rtc2.RtcEngine;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import server.LocalServer;
import server.ServerState;

/** A host calls the user: the server's IM notice opens the answer screen; the user answers or declines. */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {
    private LocalServer server;
    private ServerState.User me;
    private ServerState.User host;
    private RtcEngine hostEngine;
    private ServerState.Call call;
    private WaitAnswerActivity answer;

    @Before
    public void hostCalls() {
        server = GuestLoginTest.startServerOnAFreshInstall();
        me = OutgoingCallTest.loginAsVipWithTheMainScreen(server);
        host = server.state().users.values().stream().filter(u -> u.nickName.equals("Host 2")).findFirst().get();
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        call = server.state().calls.get(server.state().startIncomingCall(host.uid, me.uid));
        answer = Robolectric.buildActivity(WaitAnswerActivity.class, CallTestSteps.nextStarted(WaitAnswerActivity.class)).setup().get();
        OutgoingCallTest.idle();
        OutgoingCallTest.idle();
    }

    @After
    public void stop() {
        if (hostEngine != null) hostEngine.leaveChannel();
        server.stop();
        System.clearProperty(ApiService.BASE_URL_PROPERTY);
    }

    @Test
    public void answeredCallOpensTheCallScreenAndConnects() {
        answer.getBinding().giftAnimation.performClick();
        waitFor(answer::isFinishing);
        ChatLiveActivity live = Robolectric.buildActivity(ChatLiveActivity.class, CallTestSteps.nextStarted(ChatLiveActivity.class)).setup().get();
        assertEquals("CONNECTED", call.state);
        // the host's side joins the channel; the call counts once the first frames arrive
        hostEngine = OutgoingCallTest.hostJoins(host, call);
        waitFor(() -> call.startedMs != 0 && live.isFlagged());
        assertEquals(call.id, live.callId);
    }

    @Test
    public void declinedCallEndsOnTheServer() {
        answer.getBinding().imgClose.performClick();
        waitFor(answer::isFinishing);
        waitFor(() -> call.state.equals("DECLINED"));
        assertNull(me.activeCall);
    }
}
