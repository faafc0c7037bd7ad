/*
 * Gives every seeded user that has no private videos one entry at ServerState.HOST_VIDEO, then
 * opens the main screen as a VIP and a host profile from the nearby list. Clicking the first item
 * of the profile's video strip starts VideoPreviewActivity. The test builds that activity from the
 * started Intent and checks that it received the profile's uid. It then waits until the player
 * reports playing with a positive duration.
 */
package com.selretor.meet;

import static com.selretor.meet.GuestLoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import com.kk.taurus.playerbase.assist.RelationAssist;
import com.lib.main.MainActivity;
import com.lib.mine.activity.AnchorInfoActivity;
import com.lib.mine.activity.VideoPreviewActivity;
import java.time.Duration;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import server.ServerState;

/** A VIP taps a video on a profile: the preview screen opens and plays it from the server. */
@RunWith(RobolectricTestRunner.class)
public class VideoPreviewTest extends LocalServerTest {

    @Test
    public void profileVideoOpensThePreviewAndPlaysTheServedFile() {
        // the nearby heads show the video the hosts have
        for (ServerState.User u : server.state().users.values()) {
            // Users that already have videos keep them; only empty lists get the entry, so every
            // profile has at least one video to show.
            if (u.privateVideos.isEmpty()) {
                u.privateVideos.add(Map.of("Url", ServerState.HOST_VIDEO, "Cover", "", "PlayTime", 2, "VideoSize", 0, "audit_status", 1));
            }
        }
        MainActivity main = openMainAsVip(server);
        AnchorInfoActivity profile = AnchorInfoTest.openProfileFromNearby(main);
        RecyclerView strip = profile.findViewById(R.id.video_view).findViewById(R.id.icon_list_recycler_view);
        waitFor(() -> strip.getChildCount() > 0);
        // One more second of main-looper time lets work still posted for the strip run before the
        // click.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Clears activity starts queued earlier, so the next started activity read after the click
        // is the one the click started.
        Shadows.shadowOf(main.getApplication()).clearNextStartedActivities();
        strip.getChildAt(0).findViewById(R.id.img_preview_item).performClick();

        Intent next = Shadows.shadowOf(main.getApplication()).getNextStartedActivity();
        VideoPreviewActivity preview = Robolectric.buildActivity(VideoPreviewActivity.class, next).setup().get();
        assertEquals(profile.uid, preview.userId);
        // The cast expects the wrapped player to be a RelationAssist; any other type fails here
        // with ClassCastException.
        RelationAssist player = (RelationAssist) preview.getPlayerController().getAssistWrapper().getB();
        waitFor(player::isPlaying);
        // A duration above zero shows the media was loaded, not only that playback was asked for.
        assertTrue(player.getDuration() > 0);
    }
}
