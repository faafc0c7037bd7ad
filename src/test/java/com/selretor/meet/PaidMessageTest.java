package com.selretor.meet;

import static com.selretor.meet.GuestLoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.common.KvStore;
import com.google.gson.JsonParser;
import com.lib.common.http.ApiService;
import com.lib.common.utils.UserSession;
import com.lib.im.ImChatActivity;
import com.lib.im.PayMessageActivity;
import com.lib.main.MainActivity;
import com.lib.mine.dialog.GemStoreDialog;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import server.LocalServer;
import server.ServerState;

/** A host's paid photo is unlocked with coins; a paid video the user cannot afford leads to the gem store. */
@RunWith(RobolectricTestRunner.class)
public class PaidMessageTest {
    private LocalServer server;

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(ApiService.BASE_URL_PROPERTY);
    }

    private void paid(ServerState.User host, ServerState.User me, int payType, int price) {
        server.state().sendMessage(host.uid, me.uid, JsonParser.parseString("{\"type\":10,\"data\":{\"url\":\"/files/paid\",\"msg_type\":"
                + payType + ",\"price\":" + price + "}}").getAsJsonObject());
    }

    /** The chat's paid rows, in order, tapped one after the other. */
    private static List<View> paidRows(ImChatActivity chat) {
        RecyclerView list = chat.binding.messageList;
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i).findViewById(R.id.item_pickme_user_response_send);
            if (row != null) rows.add(row);
        }
        return rows;
    }

    private static PayMessageActivity unlockPage(View row) throws InterruptedException {
        Thread.sleep(1100); // taps on one chat's paid rows are a second apart at least
        row.performClick();
        Intent[] opened = {null};
        waitFor(() -> {
            Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(PayMessageActivity.class.getName())) opened[0] = next;
            return opened[0] != null;
        });
        return Robolectric.buildActivity(PayMessageActivity.class, opened[0]).setup().get();
    }

    @Test
    public void paidPhotoUnlocksWithCoinsAndPaidVideoWithoutThemLeadsToTheStore() throws Exception {
        server = GuestLoginTest.startServerOnAFreshInstall();
        MainActivity main = ChatListsTest.openMainAsVip(server);
        ServerState.User me = server.state().userByToken(KvStore.INSTANCE.getString("key_token", ""));
        ServerState.User host = ChatListsTest.host(server, "Host 1");
        me.coin = 100;
        paid(host, me, 1, 30);
        paid(host, me, 2, 500);
        ImChatActivity chat = Robolectric.buildActivity(ImChatActivity.class, ChatTest.openChat(main, "Host 1")).setup().get();
        try {
            waitFor(() -> paidRows(chat).size() == 2);
        } catch (AssertionError e) {
            StringBuilder seen = new StringBuilder();
            for (Object m : chat.getChatViewModel().getMessages().getValue()) seen.append(m).append('\n');
            throw new AssertionError("rows " + chat.binding.messageList.getChildCount() + " messages " + seen, e);
        }

        PayMessageActivity photo = unlockPage(paidRows(chat).get(0));
        photo.findViewById(R.id.im_header_icon).performClick();
        waitFor(() -> me.coin == 70 && UserSession.INSTANCE.getUser().getCoinBalance() == 70);

        PayMessageActivity video = unlockPage(paidRows(chat).get(1));
        video.findViewById(R.id.im_header_icon).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof GemStoreDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(70, me.coin);
        assertFalse(server.state().messages.values().stream().filter(m -> m.type == 10 && m.price == 500).findFirst().get().paid);
    }
}
