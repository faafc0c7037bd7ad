/*
 * Sets up an answered call between the VIP user and Host 1, then taps the first gift in the call
 * screen's gift dialog. It checks the host's IM history, the caller's coins and the combo button.
 * The host side posts the answer to the server and joins the RTC channel with its own engine,
 * which @After leaves. Coins are read only after the server has charged the first minute, so that
 * charge does not mix into the gift's 10.
 */
package com.selretor.meet;

import static com.selretor.meet.GuestLoginTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.blankj.utilcode.util.GsonUtils;
import com.lib.common.entity.LiveGiftInfo;
import com.lib.common.rong.message.RoomMessageContent;
import com.lib.gift.dialog.GiftDialog;
import com.lib.live.activity.ChatLiveActivity;
import io.agora.rtc2.RtcEngine;
import io.rong.imlib.InProcessImServer;
import io.rong.imlib.model.Message;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.ServerState;

/**
 * In a call the host answered, the gift icon opens the gift dialog; a tapped gift is paid from the
 * caller's coins, reaches the host's IM as a call-room gift message and shows the combo button.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftInCallTest extends LocalServerTest {
    private RtcEngine hostEngine;

    @After
    public void stop() {
        // hostEngine is null when the test stopped before the host joined.
        if (hostEngine != null) hostEngine.leaveChannel();
    }

    /** Taps the first gift of the dialog's page once its cells are drawn. */
    static void tapFirstGift(GiftDialog dialog) {
        // A single-slot array lets the waitFor lambda hand back the gift page it finds; when
        // several pages have drawn children, the last one wins.
        RecyclerView[] cells = {null};
        waitFor(() -> {
            for (Fragment page : dialog.getChildFragmentManager().getFragments()) {
                if (page.getView() instanceof RecyclerView && ((RecyclerView) page.getView()).getChildCount() > 0) cells[0] = (RecyclerView) page.getView();
            }
            return cells[0] != null;
        });
        // Clicks by adapter position 0, which needs a bound view holder; the wait above makes sure
        // the page has children.
        cells[0].findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    @Test
    public void giftFromTheCallScreenReachesTheHost() {
        ServerState.User me = OutgoingCallTest.loginAsVipWithTheMainScreen(server);
        ServerState.User host = user(server, "Host 1");
        ChatLiveActivity live = CallTestSteps.callFromTheProfile(host);
        // The call id appears on the caller once the server has created the call.
        waitFor(() -> me.activeCall != null);
        ServerState.Call call = server.state().calls.get(me.activeCall);
        OutgoingCallTest.post(server, host, "/video/answer", "{\"call_id\":" + call.id + "}");
        hostEngine = OutgoingCallTest.hostJoins(host, call);
        // the call counts: the server charged its first minute
        waitFor(() -> call.startedMs != 0 && call.charged > 0);
        // Read after the first charge, so the later drop belongs to the gift alone.
        int coins = me.coin;

        OutgoingCallTest.idle();
        // badgeIcon is the view the call screen uses as its gift icon.
        assertEquals(View.VISIBLE, live.getBinding().badgeIcon.getVisibility());
        live.getBinding().badgeIcon.performClick();
        waitFor(() -> live.getSupportFragmentManager().findFragmentByTag("GiftDialog") instanceof GiftDialog);
        GiftDialog dialog = (GiftDialog) live.getSupportFragmentManager().findFragmentByTag("GiftDialog");
        tapFirstGift(dialog);

        Message[] gift = {null};
        // Reads the host's history with me directly from InProcessImServer. map stores into the
        // array only when a RoomMessageContent is found.
        waitFor(() -> InProcessImServer.getInstance().history(String.valueOf(host.uid), String.valueOf(me.uid), -1, 20).stream()
                .filter(m -> m.getContent() instanceof RoomMessageContent).findFirst().map(m -> gift[0] = m).isPresent());
        // The room message's content string is the JSON of a LiveGiftInfo. The first cell is gift
        // id 1, and it costs 10 coins.
        LiveGiftInfo info = GsonUtils.fromJson(((RoomMessageContent) gift[0].getContent()).getContent(), LiveGiftInfo.class);
        assertEquals(1, info.getGiftId());
        assertEquals(coins - 10, me.coin);
        waitFor(() -> live.getBinding().comboView.getVisibility() == View.VISIBLE);
    }
}
