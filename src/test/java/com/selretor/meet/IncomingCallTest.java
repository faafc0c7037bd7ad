/*
 * Checks the answer path of an incoming call. The server starts a call from a host, the app starts
 * WaitAnswerActivity, and answering starts ChatLiveActivity with the call connected on the server.
 * hostCalls is shared with the decline test. It grants camera and microphone, starts the call on
 * the server, and builds the answer screen from the intent the app started. Once the user answers,
 * the host's side joins through hostJoins, and the after-hook leaves that engine's channel.
 */
package com.selretor.meet;

import static com.selretor.meet.GuestLoginTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.Manifest;
import com.lib.live.activity.ChatLiveActivity;
import com.lib.live.activity.WaitAnswerActivity;
import io.agora.rtc2.RtcEngine;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import server.LocalServer;
import server.ServerState;

/**
 * A host calls the user: the server's IM notice opens the answer screen, and the user answers
 * (declined: {@link IncomingCallDeclinedTest}; one incoming call a JVM, as the IM stand-in and the
 * app's statics live per process).
 */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest extends LocalServerTest {
    private RtcEngine hostEngine;

    @After
    public void stop() {
        if (hostEngine != null) hostEngine.leaveChannel();
    }

    /** Main screen of a VIP user; the host calls; the answer screen the IM notice opened. */
    static WaitAnswerActivity hostCalls(LocalServer server, ServerState.User me, ServerState.User host) {
        // Camera and audio are granted before the call starts, so the screens that use them find
        // both permissions granted.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The call is started on the server side only; nextStarted then waits for the answer
        // screen that the app started in response.
        server.state().startIncomingCall(host.uid, me.uid);
        WaitAnswerActivity answer = Robolectric.buildActivity(WaitAnswerActivity.class,
                CallTestSteps.nextStarted(WaitAnswerActivity.class)).setup().get();
        OutgoingCallTest.idle();
        OutgoingCallTest.idle();
        return answer;
    }

    @Test
    public void answeredCallOpensTheCallScreenAndConnects() {
        ServerState.User me = OutgoingCallTest.loginAsVipWithTheMainScreen(server);
        ServerState.User host = user(server, "Host 2");
        WaitAnswerActivity answer = hostCalls(server, me, host);
        ServerState.Call call = server.state().calls.get(me.activeCall);

        // On this screen the answer is given by clicking giftAnimation; the screen then finishes
        // and starts the call screen.
        answer.getBinding().giftAnimation.performClick();
        waitFor(answer::isFinishing);
        ChatLiveActivity live = Robolectric.buildActivity(ChatLiveActivity.class, CallTestSteps.nextStarted(ChatLiveActivity.class)).setup().get();
        // Answering alone moves the server's call to CONNECTED; its start time waits for the host
        // to join.
        assertEquals("CONNECTED", call.state);
        // the caller's name and picture come from the profile
        CallTestSteps.showsTheHost(live, host);
        // the host's side joins the channel; the call counts once the first frames arrive
        hostEngine = OutgoingCallTest.hostJoins(host, call);
        waitFor(() -> call.startedMs != 0 && live.isFlagged());
        // The call screen must carry the id of the server's call.
        assertEquals(call.id, live.callId);
    }
}
