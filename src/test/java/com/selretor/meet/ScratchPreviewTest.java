package com.selretor.meet;

import static com.selretor.meet.GuestLoginTest.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import app.common.KvStore;
import com.kk.taurus.playerbase.assist.RelationAssist;
import com.lib.common.entity.LaunchVideoPreviewData;
import com.lib.common.entity.VideoPreview;
import com.lib.common.http.ApiService;
import com.lib.connect.viewmodel.MatchViewModel;
import com.lib.mine.activity.VideoPreviewActivity;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.LocalServer;
import server.ServerState;

@RunWith(RobolectricTestRunner.class)
public class ScratchPreviewTest {
    private LocalServer server;
    @After public void stop() { server.stop(); System.clearProperty(ApiService.BASE_URL_PROPERTY); }
    @Test public void plays() {
        server = GuestLoginTest.startServerOnAFreshInstall();
        GuestLoginTest.loginAsGuest();
        ServerState.User me = server.state().userByToken(KvStore.INSTANCE.getString("key_token", ""));
        me.vipUntilMs = System.currentTimeMillis() + 86_400_000L;
        boolean[] reloaded = {false};
        new MatchViewModel().request(user -> reloaded[0] = true);
        waitFor(() -> reloaded[0]);
        ArrayList<VideoPreview> list = new ArrayList<>();
        list.add(new VideoPreview(ServerState.HOST_VIDEO, ""));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), VideoPreviewActivity.class)
            .putExtra("data_user_id", 3).putParcelableArrayListExtra("data_common_preview_list", list)
            .putExtra("data_video_preview", new LaunchVideoPreviewData());
        VideoPreviewActivity a = Robolectric.buildActivity(VideoPreviewActivity.class, i).setup().get();
        RelationAssist player = (RelationAssist) a.getPlayerController().getAssistWrapper().getB();
        waitFor(player::isPlaying);
        assertTrue(player.getDuration() > 0);
    }
}
