package com.selretor.meet;

import static com.selretor.meet.GuestLoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import app.common.KvStore;
import com.alibaba.android.arouter.launcher.ARouter;
import com.kk.taurus.playerbase.assist.RelationAssist;
import com.lib.common.http.ApiService;
import com.lib.connect.viewmodel.MatchViewModel;
import com.lib.mine.activity.VideoPreviewActivity;
import com.lib.mine.widget.AnchorInfoVideoView;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import server.LocalServer;
import server.ServerState;

/** A VIP taps a host's video on the host's profile: the preview screen opens and plays it from the server. */
@RunWith(RobolectricTestRunner.class)
public class VideoPreviewTest {
    private LocalServer server;

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(ApiService.BASE_URL_PROPERTY);
    }

    @Test
    public void profileVideoOpensThePreviewAndPlaysTheServedFile() {
        server = GuestLoginTest.startServerOnAFreshInstall();
        GuestLoginTest.loginAsGuest();
        ServerState.User me = server.state().userByToken(KvStore.INSTANCE.getString("key_token", ""));
        ServerState.User host = server.state().users.values().stream().filter(u -> u.nickName.equals("Host 1")).findFirst().get();
        // a VIP plays the videos; others see their covers
        me.vipUntilMs = System.currentTimeMillis() + 86_400_000L;
        boolean[] reloaded = {false};
        new MatchViewModel().request(user -> reloaded[0] = true);
        waitFor(() -> reloaded[0]);

        // a tap on the host's card opens the profile route
        ARouter.getInstance().build("/me/anchor_info").withInt("data_uid", host.uid).navigation();
        Activity profile = startNext();
        AnchorInfoVideoView videos = profile.findViewById(R.id.video_view);
        RecyclerView strip = videos.findViewById(R.id.icon_list_recycler_view);
        waitFor(() -> strip.getChildCount() > 0);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        strip.getChildAt(0).findViewById(R.id.img_preview_item).performClick();

        VideoPreviewActivity preview = (VideoPreviewActivity) startNext();
        assertEquals(host.uid, preview.userId);
        RelationAssist player = (RelationAssist) preview.getPlayerController().getAssistWrapper().getB();
        waitFor(player::isPlaying);
        assertTrue(player.getDuration() > 0);
    }

    /** Builds the activity the app's router started last (ARouter starts pages from the application). */
    private static Activity startNext() {
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return (Activity) Robolectric.buildActivity(classOf(next), next).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
