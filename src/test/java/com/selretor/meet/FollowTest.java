/*
 * Opens a host's profile from the nearby list and drives its follow button. It checks the server's
 * following set, the button label, and what the CHAT tab's Following and Follower pages list. The
 * profile stays open while the CHAT tab is used, so later taps on the same button keep changing
 * the same server users. Native graphics mode is in use, and the Following row is checked to have
 * a real width and height.
 */
package com.selretor.meet;

import static com.selretor.meet.AnchorInfoTest.findText;
import static com.selretor.meet.GuestLoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.lib.common.tab.MainTab;
import com.lib.im.fragment.FollowListFragment;
import com.lib.main.MainActivity;
import com.lib.mine.activity.AnchorInfoActivity;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import server.ServerState;

/** Follow and unfollow from a host's profile (the server's lists, the button, the CHAT tab's Following page); follow back from the Follower page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FollowTest extends LocalServerTest {
    private MainActivity main;

    @Before
    public void loginAsVipAndOpenMain() {
        main = openMainAsVip(server);
    }

    @Test
    public void followThenUnfollowChangeTheServerTheButtonAndTheFollowingPage() {
        AnchorInfoActivity profile = AnchorInfoTest.openProfileFromNearby(main);
        ServerState.User me = me(server), host = server.state().user(profile.uid);
        View button = profile.findViewById(R.id.order_item_layout1);
        TextView label = button.findViewById(R.id.order_item_text4);
        assertEquals(profile.getString(R.string.follow_text), label.getText().toString());
        // The host is made to follow me on the server up front so the Follower page has them to
        // list later.
        host.following.add(me.uid);

        button.performClick();
        // Waits for both sides: the server's following set and the label reading already_followed.
        waitFor(() -> me.following.contains(host.uid) && label.getText().toString().equals(profile.getString(R.string.already_followed)));

        // the CHAT tab's Following page lists the host, in a row one can see
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.view_tab_chat).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View chat = main.getSupportFragmentManager().findFragmentByTag(MainTab.CHAT.name()).requireView();
        findText(chat, "Following").performClick();
        waitFor(() -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return findText(chat, host.nickName) != null;
        });
        View row = findText(chat, host.nickName);
        // A row with non-zero width and height has been laid out, not merely added to the
        // hierarchy.
        assertTrue(row.getWidth() > 0 && row.getHeight() > 0);

        // The same button now unfollows, so both the set and the label go back.
        button.performClick();
        waitFor(() -> !me.following.contains(host.uid) && label.getText().toString().equals(profile.getString(R.string.follow_text)));

        // the Follower page lists the host, who follows me; its row's follow button follows back
        findText(chat, "Follower").performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Both pages are FollowListFragment children, so the Follower page is the one whose list
        // type is 2.
        View followers = main.getSupportFragmentManager().findFragmentByTag(MainTab.CHAT.name()).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FollowListFragment && ((FollowListFragment) f).getListType() == 2).findFirst().get().requireView();
        waitFor(() -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return findText(followers, host.nickName) != null;
        });
        // findViewById returns the first btn_cancel_follow, so the host's row must be the first on
        // the page.
        followers.findViewById(R.id.btn_cancel_follow).performClick();
        waitFor(() -> me.following.contains(host.uid));
    }
}
