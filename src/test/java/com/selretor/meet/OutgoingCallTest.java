/*
 * Drives a whole outgoing call against the local server. The test plays both sides: the user's app
 * runs under Robolectric, while the host's side is faked with direct token-signed HTTP calls
 * (post) and a real RTC engine (hostJoins). The server's call record and the user's coin count are
 * shared state that the test polls with waitFor. Its steps must run in order: call, host answers,
 * host joins, first charge, clock shift, second charge, hang up. The static helpers are reused by
 * QuickModeTest and other tests.
 */
package com.selretor.meet;

import static com.selretor.meet.GuestLoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.lib.common.utils.UserSession;
import com.lib.live.activity.ChatLiveActivity;
import com.lib.main.MainActivity;
import com.lib.mine.activity.AnchorInfoActivity;
import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.Constants;
import io.agora.rtc2.RtcEngine;
import io.rong.imlib.IRongCoreListener.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.RongCoreClient;
import java.io.IOException;
import java.time.Clock;
import java.time.Duration;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import server.LocalServer;
import server.ServerState;

/**
 * A call to a host: the host answers through its own video/answer and joins the channel, the call
 * counts with the server's notices, is charged per minute while the heartbeats run, and the user
 * hangs up; the server ends the call and the coins shown follow the charges.
 */
@RunWith(RobolectricTestRunner.class)
public class OutgoingCallTest extends LocalServerTest {
    private RtcEngine hostEngine;

    @After
    public void stop() {
        if (hostEngine != null) hostEngine.leaveChannel();
    }

    /** Guest login, made a VIP with coins, main screen open with the IM connected. */
    static ServerState.User loginAsVipWithTheMainScreen(LocalServer server) {
        // The login intent must exist before makeVip, which changes the server's record for the
        // user that this login created.
        Intent main = GuestLoginTest.loginAsGuest();
        ServerState.User me = makeVip(server);
        Robolectric.buildActivity(MainActivity.class, main).setup();
        // Blocks until the IM client reports CONNECTED; calls that arrive before that would have
        // no IM connection to carry their notices.
        waitFor(() -> RongCoreClient.getInstance().getCurrentConnectionStatus() == ConnectionStatus.CONNECTED);
        // the IM's listeners are set on the main thread after the connect
        idle();
        // the ringtone plays while a call waits
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        return me;
    }

    /** What another user's app (the host's, another user's) sends: a request with that user's own token; answers the reply. */
    static String post(LocalServer server, ServerState.User user, String path, String json) {
        // Each user gets a fixed token, registered in the server's tokens map, so the server
        // resolves the request to that user and not to the app's own login.
        String token = "token-" + user.uid;
        server.state().tokens.put(token, user.uid);
        // The path is passed with a leading slash, which is dropped because baseUrl is joined
        // directly to it.
        Request request = new Request.Builder().url(server.baseUrl() + path.substring(1)).header("Token", token)
                .post(RequestBody.create(json, MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            String reply = response.body().string();
            // The reply is used as the assertion message, so a failed call shows the server's
            // answer.
            assertTrue(reply, reply.contains("\"Code\":200"));
            return reply;
        } catch (IOException e) {
            // Network errors become assertion failures, so callers need no checked exception.
            throw new AssertionError(e);
        }
    }

    /** The host's RTC engine, a broadcaster with video in the call's channel. */
    static RtcEngine hostJoins(ServerState.User host, ServerState.Call call) {
        // An anonymous subclass of RtcEngine, built on the test application's context.
        RtcEngine engine = new RtcEngine(RuntimeEnvironment.getApplication(), "local-rtc", null) { };
        engine.enableVideo();
        engine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
        // Uses the token and channel from the server's call record, with the host's uid as the
        // user id, so the app sees the host's own stream.
        engine.joinChannel(call.videoToken, call.channel, host.uid, new ChannelMediaOptions());
        return engine;
    }

    static void idle() {
        // clicks are debounced against the view's last click time: let the clock run past it
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void callConnectsWhenTheHostAnswersIsChargedPerMinuteAndHangsUp() {
        ServerState.User me = loginAsVipWithTheMainScreen(server);
        ServerState.User host = user(server, "Host 1");
        // The coin count is captured before the call, so every later expected value is written as
        // an amount subtracted from it.
        int coins = me.coin;

        // the host's profile, its call button
        ChatLiveActivity live = CallTestSteps.callFromTheProfile(host);
        CallTestSteps.showsTheHost(live, host);
        // activeCall is set once the server has created the call, and only after that can its
        // record be looked up.
        waitFor(() -> me.activeCall != null);
        ServerState.Call call = server.state().calls.get(me.activeCall);

        // the host answers and joins the channel
        post(server, host, "/video/answer", "{\"call_id\":" + call.id + "}");
        hostEngine = hostJoins(host, call);
        // first remote frame: reported; the server starts the count and charges the first minute
        waitFor(() -> call.startedMs != 0 && live.isFlagged());
        TextView coinText = live.getBinding().coinView.findViewById(R.id.message_view);
        // After one charged minute the coin text must read coins minus costPer: for example, 500
        // coins and a costPer of 40 show "460".
        waitFor(() -> String.valueOf(coins - host.costPer).equals(coinText.getText().toString()));

        // a minute later the next heartbeat charges the second minute
        server.state().setClock(Clock.offset(Clock.systemDefaultZone(), Duration.ofSeconds(61)));
        waitFor(() -> {
            // the heartbeat runs every 3 s of the app's clock
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Two minutes are charged now: with the same numbers, "420".
            return String.valueOf(coins - 2 * host.costPer).equals(coinText.getText().toString());
        });

        // hang up: the confirm dialog's "OK"
        idle();
        live.getBinding().actionButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's title must be the hang-up confirmation string, which proves the action
        // button opened the right dialog before OK is pressed.
        assertEquals(live.getString(R.string.str_zt_ntjlt), ((TextView) dialog.findViewById(R.id.dialog_title_text)).getText().toString());
        dialog.findViewById(R.id.dialog_confirm_button).performClick();
        waitFor(() -> call.state.equals("ENDED"));
        waitFor(live::isFinishing);
        // Ending the call clears activeCall on the server's user record.
        assertNull(me.activeCall);
        assertEquals(2 * host.costPer, call.charged);
        // The server, the record and the app's session must all agree on two charges and nothing
        // more.
        assertEquals(coins - 2 * host.costPer, me.coin);
        assertEquals(me.coin, UserSession.INSTANCE.getUser().getCoinBalance());
        // after the call the host's profile opens again
        Robolectric.buildActivity(AnchorInfoActivity.class, CallTestSteps.nextStarted(AnchorInfoActivity.class)).setup();
    }
}
