/*
 * Checks the main screen after guest login. It covers four things: the bottom bar shows each tab's
 * fragment, a hidden tab cannot be selected, the chat tab's badge counts a message from a host,
 * and the screen starts the foreground service and a keep-alive job. Before each test the main
 * screen is built from the splash's intent and its bar is found. select sets the bar's position
 * from a MainTab ordinal and looks up the fragment by the tab's name, which serves as its tag. The
 * unread message is sent through the in-process IM server once the IM client reports a connection.
 */
package com.selretor.meet;

import static com.selretor.meet.GuestLoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.lib.common.tab.MainTab;
import com.lib.common.utils.UserSession;
import com.lib.main.MainActivity;
import com.lib.main.service.AppForegroundService;
import com.lib.main.service.KeepAliveJobService;
import com.lib.main.widget.BottomTabController;
import io.rong.imlib.IRongCoreListener.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.InProcessImServer;
import io.rong.imlib.RongCoreClient;
import io.rong.message.TextMessage;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** After guest login the main screen opens with its bottom bar; a tap on a tab shows that tab's fragment. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends LocalServerTest {
    private MainActivity main;
    private BottomTabController bar;

    @Before
    public void loginAndOpenMain() {
        main = Robolectric.buildActivity(MainActivity.class, GuestLoginTest.loginAsGuest()).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        bar = main.findViewById(R.id.ui1_main_tab_bar);
    }

    private Fragment select(MainTab tab) {
        // setPosition takes the enum's ordinal, so the bar's order must match the order MainTab
        // declares.
        bar.setPosition(tab.ordinal());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentByTag(tab.name());
    }

    @Test
    public void bottomBarSwitchesBetweenTheTabsFragments() {
        // The expected classes are listed in MainTab order and indexed by ordinal, so a new or
        // reordered tab needs this array changed too.
        String[] expected = {"com.lib.connect.fragment.MatchMainFragment", "com.lib.anchor.fragment.AnchorFragment",
                "com.lib.ne.NearbyFragment", "com.lib.im.fragment.ImListFragment", "com.lib.mine.fragment.MeFragment"};
        for (MainTab tab : MainTab.values()) {
            Fragment fragment = select(tab);
            assertNotNull(tab.name(), fragment);
            assertTrue(tab.name(), fragment.isVisible());
            assertEquals(expected[tab.ordinal()], fragment.getClass().getName());
        }
    }

    @Test
    public void hiddenMatchTabCannotBeSelectedAndChatTabCountsUnreadMessages() {
        // Chat is selected first so there is a visible tab for the bar to stay on.
        select(MainTab.CHAT);
        main.findViewById(R.id.view_tab_match).setVisibility(View.GONE);
        // With the Match tab's view hidden, this position must be refused: no Match fragment is
        // added and Chat stays shown.
        bar.setPosition(MainTab.Match.ordinal());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag(MainTab.Match.name()));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(MainTab.CHAT.name()).isVisible());

        // The message is sent only once the IM client reports CONNECTED, so the logged-in app is
        // there to receive it.
        waitFor(() -> RongCoreClient.getInstance().getCurrentConnectionStatus() == ConnectionStatus.CONNECTED);
        int host = user(server, "Host 1").uid;
        // The receiver is the session's IM id, while the sender is the host's uid as a string.
        InProcessImServer.getInstance().sendMessage(String.valueOf(host), UserSession.INSTANCE.getImUid2(), TextMessage.obtain("Hi"));
        TextView unread = main.findViewById(R.id.text_chat_unread_count);
        waitFor(() -> unread.getVisibility() == View.VISIBLE);
        // One message gives a badge of exactly "1".
        assertEquals("1", unread.getText().toString());
    }

    @Test
    public void mainScreenStartsTheForegroundServiceAndItsKeepAliveJob() {
        // getNextStartedService takes the first service started since launch, which must be the
        // foreground service.
        Intent started = Shadows.shadowOf(main.getApplication()).getNextStartedService();
        assertEquals(AppForegroundService.class.getName(), started.getComponent().getClassName());
        JobScheduler jobs = main.getSystemService(JobScheduler.class);
        assertNotNull(jobs.getPendingJob(10));

        // the job reschedules itself and starts the service again when it is not running
        jobs.cancelAll();
        // onStartJob is called on a service built outside any scheduler, with null parameters,
        // after cancelAll removed the pending job; the job's return under the same id shows it
        // rescheduled itself.
        Robolectric.buildService(KeepAliveJobService.class).create().get().onStartJob(null);
        assertNotNull(jobs.getPendingJob(10));
        assertEquals(AppForegroundService.class.getName(),
                Shadows.shadowOf(main.getApplication()).getNextStartedService().getComponent().getClassName());
    }
}
