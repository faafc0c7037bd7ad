/*
 * Robolectric tests of a host's profile, run against the local server that LocalServerTest
 * supplies as `server`. Before each test the user logs in as VIP and the main screen opens.
 * openProfileFromNearby taps a head in the nearby list, builds the profile activity from the
 * intent that tap starts, and waits until the profile's view model has its user data. The test
 * first gives every server user a private video and six gifts, so whichever host is tapped has
 * them. It then checks the profile's labels, the album carousel and its preview, the video
 * preview, and the gift grid's gaps after a rebind.
 */
package com.selretor.meet;

import static com.selretor.meet.GuestLoginTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.lib.main.MainActivity;
import com.lib.mine.activity.AlbumPreviewActivity;
import com.lib.mine.activity.AnchorInfoActivity;
import com.lib.mine.fragment.AnchorInfoFragment;
import java.time.Duration;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import server.ServerState;

/** A host's profile, opened by a tap in the nearby list, with its view model: its data, album and videos. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnchorInfoTest extends LocalServerTest {
    private MainActivity main;

    @Before
    public void loginAsVipAndOpenMain() {
        main = openMainAsVip(server);
    }

    /** Taps a head in the nearby list and opens the profile it asks for, once the profile has loaded. */
    static AnchorInfoActivity openProfileFromNearby(MainActivity main) {
        Intent intent = NearbyTest.tapANearbyHead(main);
        AnchorInfoActivity profile = Robolectric.buildActivity(AnchorInfoActivity.class, intent).setup().get();
        // userInfo is filled only once the server has replied, and the short idle that follows
        // lets UI updates posted after it run before callers read the views.
        waitFor(() -> fragment(profile).getViewModel().userInfo != null);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return profile;
    }

    /**
     * Returns null if no fragment is registered under that tag; the cast of null does not fail.
     */
    static AnchorInfoFragment fragment(AnchorInfoActivity profile) {
        return (AnchorInfoFragment) profile.getSupportFragmentManager().findFragmentByTag("AnchorInfoFragment");
    }

    static TextView text(View root, int id) {
        return root.findViewById(id);
    }

    @Test
    public void profileShowsTheHostAndItsPhotoAndVideoOpenTheirPreviews() {
        // The tapped host is not known in advance, so every user is seeded before the profile
        // opens.
        for (ServerState.User robot : server.state().users.values()) {
            String video = server.state().storeFile(robot, 2, "clip.mp4", "video/mp4", new byte[16]);
            robot.privateVideos.add(Map.of("Url", video, "Cover", "", "PlayTime", 5, "VideoSize", 16, "audit_status", 1));
            // Gift ids 1 to 6, each with a count of 1, give the six cells the grid waits for
            // below.
            for (int gift = 1; gift <= 6; gift++) robot.giftWall.put(gift, 1);
        }
        AnchorInfoActivity profile = openProfileFromNearby(main);
        AnchorInfoFragment fragment = fragment(profile);
        // The profile's uid names the host that was tapped, which is how the test finds its server
        // record.
        ServerState.User host = server.state().user(profile.uid);
        View root = fragment.viewBinding.getRoot();
        assertEquals(host.nickName, text(root, R.id.desc_label).getText().toString());
        assertEquals(String.valueOf(host.age), text(root, R.id.order_item_text1).getText().toString());
        assertEquals(host.countryEn, text(root, R.id.order_item_text3).getText().toString());
        assertEquals(profile.getString(R.string.on_status_text), text(root, R.id.order_item_text5).getText().toString());

        // the carousel: the head image, then the two photos; a tap opens the album preview at that photo
        RecyclerView album = fragment.viewBinding.albumView.getViewBinding().recyclerView;
        assertEquals(3, album.getAdapter().getItemCount());
        // Clearing first means the next read returns the activity this click starts, not one
        // started earlier.
        Shadows.shadowOf(main.getApplication()).clearNextStartedActivities();
        album.getChildAt(0).performClick();
        Intent preview = Shadows.shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(AlbumPreviewActivity.class.getName(), preview.getComponent().getClassName());
        AlbumPreviewActivity albumPreview = Robolectric.buildActivity(AlbumPreviewActivity.class, preview).setup().get();
        assertEquals(3, albumPreview.getBinding().recyclerView.getAdapter().getItemCount());

        // the videos: a tap opens the video preview
        RecyclerView videos = root.findViewById(R.id.video_view).findViewById(R.id.icon_list_recycler_view);
        // The video list fills asynchronously, and one video was seeded, so one child means it has
        // loaded.
        waitFor(() -> videos.getChildCount() == 1);
        Shadows.shadowOf(main.getApplication()).clearNextStartedActivities();
        videos.getChildAt(0).findViewById(R.id.img_preview_item).performClick();
        preview = Shadows.shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals("com.lib.mine.activity.VideoPreviewActivity", preview.getComponent().getClassName());

        // the received gifts, four to a row: a gift of the second column that is bound again
        // keeps its column's gaps
        RecyclerView gifts = root.findViewById(R.id.gift_view).findViewById(R.id.simple_list_recycler_view);
        waitFor(() -> gifts.getChildCount() == 6);
        RecyclerView.LayoutManager grid = gifts.getLayoutManager();
        View second = gifts.findViewHolderForAdapterPosition(1).itemView;
        // The gaps are recorded before the rebind so they can be compared with the gaps after it.
        int left = grid.getLeftDecorationWidth(second), right = grid.getRightDecorationWidth(second);
        gifts.getAdapter().notifyItemChanged(1);
        // The idle lets the rebind and layout run, and the holder is looked up again because the
        // rebind may hand position 1 a different view.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        second = gifts.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(left, grid.getLeftDecorationWidth(second));
        assertEquals(right, grid.getRightDecorationWidth(second));
    }

    /** The shown view under root whose text is text, or null. */
    static View findText(View root, String text) {
        // A match must be a TextView whose text equals text and that isShown, meaning it and all
        // its ancestors are visible; the search is depth-first, parent before children, and
        // returns the first match.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
