/*
 * Opens the chat of a seeded host through the "/im/chat" route, picks Report from the chat's more
 * menu, recreates the report page once, then chooses a reason, types a description and submits. It
 * then takes the first event of kind "report" that the local server logged. It checks that the
 * event's JSON body holds the host's uid, the typed text and a non-empty reason. The MeScreens
 * helpers do the screen changes and main-looper idling between these steps.
 */
package com.selretor.meet;

import static com.selretor.meet.GuestLoginTest.waitFor;
import static com.selretor.meet.MeScreens.openNext;
import static com.selretor.meet.MeScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lib.im.ImChatActivity;
import com.lib.mine.activity.ReportActivity;
import com.lib.mine.fragment.ReportFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.ServerState;

/** Chat → more → Report: a reason and a description sent from the report page reach the server. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest extends LocalServerTest {

    @Test
    public void reportFromTheChatMenuReachesTheServer() {
        MeScreens.openMain();
        // The host's uid is the value the report body must carry at the end.
        ServerState.User host = user(server, "Host 5");
        // the host list opens the chat of an offline host by this route
        ARouter.getInstance().build("/im/chat").withString("data_uid", String.valueOf(host.uid)).navigation();
        ImChatActivity chat = openNext(ImChatActivity.class);
        tap(chat.findViewById(R.id.more_button));
        // The more menu is a PopupWindow, not a dialog, so it is taken from the application
        // shadow's latest popup window.
        PopupWindow menu = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView report = menu.getContentView().findViewById(R.id.subtitle_view);
        assertEquals("Report", report.getText().toString());
        // A width above zero shows the entry was measured and laid out, so the tap below lands on
        // a real view.
        assertTrue(report.getWidth() > 0);
        tap(report);

        // the page is turned (recreated) once: it still holds one report form
        ReportActivity page = MeScreens.openNextController(ReportActivity.class).recreate().get();
        MeScreens.idle();
        assertEquals(1, page.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ReportFragment).count());
        RecyclerView reasons = page.findViewById(R.id.list_view);
        // The reasons list must hold rows before its first row can be tapped.
        assertTrue(reasons.getChildCount() > 0);
        View submit = page.findViewById(R.id.submit_text);
        tap(reasons.getChildAt(0));
        assertTrue(submit.isEnabled());
        ((TextView) page.findViewById(R.id.input_text)).setText("Rude in chat");
        tap(submit);
        // the page waits a moment before it closes: let its clock run
        waitFor(() -> {
            // Each poll moves the main looper's clock on by 100 ms, so a delayed close is reached
            // in steps without waiting in real time.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return page.isFinishing();
        });

        // Optional.get() throws NoSuchElementException when no report event was logged, which
        // fails the test.
        ServerState.Event sent = server.state().events.stream().filter(e -> e.kind().equals("report")).findFirst().get();
        JsonObject body = JsonParser.parseString(sent.body()).getAsJsonObject();
        assertEquals(String.valueOf(host.uid), body.get("report_uid").getAsString());
        assertEquals("Rude in chat", body.get("content").getAsString());
        assertTrue(!body.get("reason").getAsString().isEmpty());
    }
}
