/*
 * Logs in as a VIP with the main screen open and gives the user one and a half minutes' worth of
 * coins at the host's rate. It then places a call from the host's profile and has the host answer.
 * The host's RTC engine is kept in a field so the After method can leave its channel even when the
 * test fails.
 */
package com.selretor.meet;

import static com.selretor.meet.GuestLoginTest.waitFor;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.lib.live.activity.ChatLiveActivity;
import io.agora.rtc2.RtcEngine;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import server.ServerState;

/** In a call, a minute's charge leaves fewer coins than the next minute costs: the call screen counts the paid minute down. */
@RunWith(RobolectricTestRunner.class)
public class CallCoinsRunningOutTest extends LocalServerTest {
    private RtcEngine hostEngine;

    @After
    public void leave() {
        if (hostEngine != null) hostEngine.leaveChannel();
    }

    @Test
    public void lastPaidMinuteIsCountedDown() {
        ServerState.User me = OutgoingCallTest.loginAsVipWithTheMainScreen(server);
        ServerState.User host = user(server, "Host 1");
        // For example, at costPer 60 the user holds 90 coins. After the first minute's 60 are
        // charged, 30 remain, which is less than the next minute costs. Integer division makes an
        // odd rate such as 15 give 22.
        me.coin = host.costPer + host.costPer / 2;
        ChatLiveActivity live = CallTestSteps.callFromTheProfile(host);
        hostEngine = CallTestSteps.hostAnswers(server, host, me);

        View countdown = live.findViewById(R.id.cl_not_enough);
        waitFor(() -> countdown.getVisibility() == View.VISIBLE);
        TextView seconds = live.findViewById(R.id.countdown_text);
        // Each poll advances the main looper by 200 ms so the countdown ticks. The text must parse
        // as a number below 60, which shows the countdown has started.
        waitFor(() -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return seconds.getText().length() > 0 && Integer.parseInt(seconds.getText().toString()) < 60;
        });
    }
}
