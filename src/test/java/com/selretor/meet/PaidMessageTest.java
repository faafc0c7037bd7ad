package com.selretor.meet;

import static com.selretor.meet.GuestLoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lib.common.rong.message.ConversionMessage;
import com.lib.common.utils.UserSession;
import com.lib.im.ImChatActivity;
import com.lib.im.PayMessageActivity;
import com.lib.main.MainActivity;
import com.lib.mine.dialog.GemStoreDialog;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import server.LocalServer;
import server.ServerState;

/** A host's paid photo is unlocked with coins; a paid video the user cannot afford leads to the gem store. */
@RunWith(RobolectricTestRunner.class)
public class PaidMessageTest extends LocalServerTest {
    static void paid(LocalServer server, ServerState.User host, ServerState.User me, int payType, int price) {
        server.state().sendMessage(host.uid, me.uid, JsonParser.parseString("{\"type\":10,\"data\":{\"url\":\"/files/paid\",\"msg_type\":"
                + payType + ",\"price\":" + price + "}}").getAsJsonObject());
    }

    /** The adapter positions of the chat's paid messages, in order. */
    static List<Integer> paidPositions(ImChatActivity chat) {
        List<Integer> positions = new ArrayList<>();
        List<?> items = chat.getChatAdapter().getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof ConversionMessage && ((ConversionMessage<?>) items.get(i)).getType() == 10) positions.add(i);
        }
        return positions;
    }

    /** The paid row at the adapter position, scrolled into view. */
    static View paidRow(ImChatActivity chat, int position) {
        RecyclerView list = chat.binding.messageList;
        list.scrollToPosition(position);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_pickme_user_response_send);
    }

    /** Guest login (VIP) with coins, a paid message of Host 1 and its chat opened; answers its unlock page. */
    static PayMessageActivity unlockPageOfAPaidMessage(LocalServer server, int coins, int payType, int price) {
        MainActivity main = openMainAsVip(server);
        ServerState.User me = me(server);
        me.coin = coins;
        paid(server, user(server, "Host 1"), me, payType, price);
        ImChatActivity chat = Robolectric.buildActivity(ImChatActivity.class, ChatTest.openChat(main, "Host 1")).setup().get();
        waitFor(() -> paidPositions(chat).size() == 1);
        return unlockPage(paidRow(chat, paidPositions(chat).get(0)));
    }

    static PayMessageActivity unlockPage(View row) {
        // taps on one chat's paid rows are a second apart at least, on the app's clock
        ShadowSystemClock.advanceBy(Duration.ofMillis(1100));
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
        MainActivity main = openMainAsVip(server);
        ServerState.User me = me(server);
        ServerState.User host = user(server, "Host 1");
        me.coin = 100;
        paid(server, host, me, 1, 30);
        ImChatActivity chat = Robolectric.buildActivity(ImChatActivity.class, ChatTest.openChat(main, "Host 1")).setup().get();
        waitFor(() -> paidPositions(chat).size() == 1);

        PayMessageActivity photo = unlockPage(paidRow(chat, paidPositions(chat).get(0)));
        // the offer fills the page under the back button, with its labelled unlock button
        View offer = photo.findViewById(R.id.container);
        assertEquals(0, offer.getTop());
        assertEquals(((View) offer.getParent()).getHeight(), offer.getHeight());
        TextView unlock = photo.findViewById(R.id.im_header_icon);
        assertEquals(photo.getString(R.string.unlock), unlock.getText().toString());
        unlock.performClick();
        waitFor(() -> me.coin == 70 && UserSession.INSTANCE.getUser().getCoinBalance() == 70);
        // the chat's row is marked paid and keeps its message envelope around the paid data
        waitFor(() -> {
            JsonObject content = JsonParser.parseString(((ConversionMessage<?>) chat.getChatAdapter().getItems()
                    .get(paidPositions(chat).get(0))).getContent()).getAsJsonObject();
            return content.has("data") && content.getAsJsonObject("data").has("pay_status")
                    && content.getAsJsonObject("data").get("pay_status").getAsInt() == 1;
        });

        // the host sends a paid video while the chat is open
        paid(server, host, me, 2, 500);
        waitFor(() -> paidPositions(chat).size() == 2);
        PayMessageActivity video = unlockPage(paidRow(chat, paidPositions(chat).get(1)));
        video.findViewById(R.id.im_header_icon).performClick();
        // the store shows its own loading dialog over it while its packages load
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof GemStoreDialog && d.isShowing()));
        assertEquals(70, me.coin);
        assertFalse(server.state().messages.values().stream().filter(m -> m.type == 10 && m.price == 500).findFirst().get().paid);
    }
}
