package com.selretor.meet;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.FragmentManager;
import com.chad.library.adapter4.loadState.LoadState;
import com.lib.anchor.ext.AnchorListHelper;
import com.lib.anchor.fragment.AnchorListFragment;
import com.lib.main.MainActivity;
import java.time.Duration;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import server.ServerState;

/** The Anchor tab's host list shows a host's new online state without a refresh (the app polls it). */
@RunWith(RobolectricTestRunner.class)
public class HostListStatusTest extends LocalServerTest {
    /** The status label of [name]'s card, once the list shows it. */
    private static TextView statusOf(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            TextView nameView = card.findViewById(R.id.text_nickname);
            if (nameView != null && name.contentEquals(nameView.getText())) return card.findViewById(R.id.text_status);
        }
        return null;
    }

    private static void waitForLabel(RecyclerView list, String name, String label) {
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            TextView status = statusOf(list, name);
            if (status != null && label.contentEquals(status.getText())) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out: " + (status == null ? null : status.getText()));
            // frames (the list's layout) are due in the looper's own time
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try { Thread.sleep(50); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    @Test
    public void hostCardFollowsTheHostsOnlineState() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, GuestLoginTest.loginAsGuest()).setup().get();
        // the main screen opens on the Anchor tab; a tap on it now would reload the list (a refresh)
        RecyclerView list = main.findViewById(R.id.recycler_view_anchor);
        ServerState.User host = user(server, "Host 1");
        waitForLabel(list, "Host 1", "Online");

        host.presence = 1;
        waitForLabel(list, "Host 1", "Offline");
    }

    /** With a full first page, a next page that fails (the server is gone) is offered again, as the same page. */
    @Test
    @SuppressWarnings("unchecked")
    public void aNextPageThatFailsIsOfferedAgain() {
        for (int i = 0; i < 5; i++) {
            Map<String, Object> login = (Map<String, Object>) server.state().registerUuid("host-device-" + i, 1).get("SrvToken");
            server.state().userByToken((String) login.get("Token")).role = 2;
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, GuestLoginTest.loginAsGuest()).setup().get();
        RecyclerView list = main.findViewById(R.id.recycler_view_anchor);
        waitForLabel(list, "Host 1", "Online");
        AnchorListFragment fragment = FragmentManager.findFragment(list);
        server.stop();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        GuestLoginTest.waitFor(() -> fragment.getAdapter().getValue().getTrailingLoadState() instanceof LoadState.Error);
        assertEquals(1, AnchorListHelper.page);
    }
}
