package com.selretor.meet;

import static com.selretor.meet.GuestLoginTest.waitFor;

import app.common.KvStore;
import com.lib.common.http.ApiService;
import com.lib.connect.dialog.PayDialog2;
import com.lib.im.ImChatActivity;
import com.lib.im.PayMessageActivity;
import com.lib.main.MainActivity;
import com.lib.mine.dialog.GemStoreDialog;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import server.LocalServer;
import server.ServerState;

/** A user who never recharged and closes the gem store without buying is offered the recharge packages (PayDialog2). */
@RunWith(RobolectricTestRunner.class)
public class RechargeOfferTest {
    private LocalServer server;

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(ApiService.BASE_URL_PROPERTY);
    }

    @Test
    public void closingTheStoreWithoutBuyingShowsTheOffer() {
        server = GuestLoginTest.startServerOnAFreshInstall();
        MainActivity main = ChatListsTest.openMainAsVip(server);
        ServerState.User me = server.state().userByToken(KvStore.INSTANCE.getString("key_token", ""));
        me.coin = 0;
        PaidMessageTest.paid(server, ChatListsTest.host(server, "Host 1"), me, 2, 500);
        ImChatActivity chat = Robolectric.buildActivity(ImChatActivity.class, ChatTest.openChat(main, "Host 1")).setup().get();
        waitFor(() -> PaidMessageTest.paidPositions(chat).size() == 1);
        PayMessageActivity video = PaidMessageTest.unlockPage(PaidMessageTest.paidRow(chat, PaidMessageTest.paidPositions(chat).get(0)));
        video.findViewById(R.id.im_header_icon).performClick();
        GemStoreDialog[] store = {null};
        waitFor(() -> (store[0] = (GemStoreDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof GemStoreDialog && d.isShowing()).findFirst().orElse(null)) != null);

        store[0].cancel();
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof PayDialog2 && d.isShowing()));
    }
}
