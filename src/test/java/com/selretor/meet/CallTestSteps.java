/*
 * Holds static helpers for the call tests; the private constructor stops instantiation.
 * callFromTheProfile grants camera and audio, opens the profile with the host list's extras, taps
 * the call view, and builds the call screen from the intent that tap started. hostAnswers waits
 * for the server to record the user's active call, answers it as the host and joins the channel.
 * It returns the host's engine for the caller to leave. nextStarted and showsTheHost poll until
 * the app has started the expected activity or drawn the host's name and picture.
 */
package com.selretor.meet;

import static com.selretor.meet.GuestLoginTest.waitFor;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.lib.live.activity.ChatLiveActivity;
import com.lib.mine.activity.AnchorInfoActivity;
import com.lib.mine.fragment.AnchorInfoFragment;
import io.agora.rtc2.RtcEngine;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import server.LocalServer;
import server.ServerState;

/** The user's steps to a call. */
final class CallTestSteps {
    private CallTestSteps() {
    }

    /** The host answers my call through its own video/answer and joins the channel: its RTC engine, to leave after the test. */
    static RtcEngine hostAnswers(LocalServer server, ServerState.User host, ServerState.User me) {
        // The server records the call only after the app's request arrives, so activeCall is
        // polled before it is read.
        waitFor(() -> me.activeCall != null);
        ServerState.Call call = server.state().calls.get(me.activeCall);
        // The call id goes into the body as a bare JSON number.
        OutgoingCallTest.post(server, host, "/video/answer", "{\"call_id\":" + call.id + "}");
        return OutgoingCallTest.hostJoins(host, call);
    }

    /** The intent of the next activity the app started of this class. */
    static Intent nextStarted(Class<?> activity) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] found = {null};
        waitFor(() -> {
            // Each poll consumes one started intent, so earlier starts of other activities are
            // discarded on the way. An intent without a component is skipped.
            Intent next = Shadows.shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(activity.getName())) found[0] = next;
            return found[0] != null;
        });
        return found[0];
    }

    /** The call screen shows the other side: the name with the age, and the picture the server serves. */
    static void showsTheHost(ChatLiveActivity live, ServerState.User host) {
        View info = live.getBinding().userInfoView;
        // For example, nickname Host 1 with age 25 must read "Host 1,25". The picture counts as
        // loaded only once the ImageView holds a BitmapDrawable.
        waitFor(() -> (host.nickName + "," + host.age).contentEquals(((TextView) info.findViewById(R.id.nameText)).getText())
                && ((ImageView) info.findViewById(R.id.ivAvatar)).getDrawable() instanceof BitmapDrawable);
    }

    /** The host's profile as the host list opens it ("/me/anchor_info" with data_uid); a tap on its call view. */
    static ChatLiveActivity callFromTheProfile(ServerState.User host) {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the tap so the call flow finds camera and audio permission already held.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Intent profile = new Intent(app, AnchorInfoActivity.class).putExtra("data_uid", host.uid).putExtra("data_from_source", "anchor_list");
        AnchorInfoActivity activity = Robolectric.buildActivity(AnchorInfoActivity.class, profile).setup().get();
        AnchorInfoFragment fragment = (AnchorInfoFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(AnchorInfoFragment.class.getSimpleName());
        waitFor(() -> fragment.getViewModel().userInfo != null);
        OutgoingCallTest.idle();
        fragment.viewBinding.contentLayout.performClick();
        return Robolectric.buildActivity(ChatLiveActivity.class, nextStarted(ChatLiveActivity.class)).setup().get();
    }
}
