/*
 * Opens the main screen as a VIP and has Host 1 send the user a text, so a conversation exists to
 * open. The chat is then built from the intent that opening it produces, and the test waits for
 * its user info to load. The header's time view must then read the app's online string.
 */
package com.selretor.meet;

import static com.selretor.meet.GuestLoginTest.waitFor;
import static org.junit.Assert.assertEquals;

import com.lib.im.ImChatActivity;
import com.lib.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.ServerState;

/** The chat's header shows the host's online state as the server reports it. */
@RunWith(RobolectricTestRunner.class)
public class ChatHeaderTest extends LocalServerTest {
    @Test
    public void anOnlineHostShowsOnline() {
        MainActivity main = openMainAsVip(server);
        ServerState.User me = me(server);
        ChatListsTest.text(server, user(server, "Host 1"), me, "hello");
        ImChatActivity chat = Robolectric.buildActivity(ImChatActivity.class, ChatTest.openChat(main, "Host 1")).setup().get();
        waitFor(() -> chat.getUserInfo() != null);
        assertEquals(chat.getString(R.string.live_state_online), chat.binding.timeView.getText().toString());
    }
}
