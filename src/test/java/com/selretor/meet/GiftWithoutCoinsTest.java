/*
 * Checks that tapping a gift the user cannot afford opens the coin store over the gift dialog,
 * once from a one-to-one chat and once during a connected call. Both tests log in as a VIP and set
 * the user's server-side coin balance to 5. They then open the gift dialog from the screen's own
 * button and hand over to firstGiftOpensTheStore. That helper taps the first gift and waits for
 * the store to show its loaded packages. The call test keeps the host's RTC engine in a field so
 * the after-hook can leave its channel.
 */
package com.selretor.meet;

import static com.selretor.meet.GuestLoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.FragmentManager;
import com.lib.gift.dialog.GiftDialog;
import com.lib.im.ImChatActivity;
import com.lib.live.activity.ChatLiveActivity;
import com.lib.mine.dialog.GemStoreDialog;
import io.agora.rtc2.RtcEngine;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import server.ServerState;

/**
 * A gift the user's coins don't cover (the server answers 777) opens the coin store with its
 * packages over the gift dialog, in a chat and in a call.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftWithoutCoinsTest extends LocalServerTest {
    /**
     * Host side of the call, set only in inACall; it stays null in inAChat, which is why leave
     * checks it first.
     */
    private RtcEngine hostEngine;

    @After
    public void leave() {
        if (hostEngine != null) hostEngine.leaveChannel();
    }

    /** Taps the first gift of the gift dialog the gift button opened, waits for the coin store. */
    private static void firstGiftOpensTheStore(FragmentManager screen) {
        // The dialog must be both found by its tag and resumed before the tap, so the gift is
        // tapped on a dialog whose views are up.
        waitFor(() -> screen.findFragmentByTag("GiftDialog") instanceof GiftDialog && screen.findFragmentByTag("GiftDialog").isResumed());
        GiftDialog dialog = (GiftDialog) screen.findFragmentByTag("GiftDialog");
        GiftInCallTest.tapFirstGift(dialog);
        // the store shows over the gift dialog; its loading closes once its packages are read
        GemStoreDialog[] store = {null};
        // The one-element array lets the lambda keep the dialog it found; ShadowDialog lists every
        // dialog shown so far, so the filter keeps only a GemStoreDialog that is still showing.
        waitFor(() -> (store[0] = (GemStoreDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof GemStoreDialog && d.isShowing()).findFirst().orElse(null)) != null);
        waitFor(() -> store[0].getAdapter().getItemCount() > 0 && !store[0].getLoadingDialog().isShowing());
        // The gift dialog must still be added: the store opens on top of it rather than in its
        // place.
        assertTrue(dialog.isAdded());
    }

    @Test
    public void inAChat() {
        ServerState.User me = OutgoingCallTest.loginAsVipWithTheMainScreen(server);
        ServerState.User host = user(server, "Host 1");
        // The balance is lowered in the server state before the chat screen is built, so the gift
        // request meets a balance of 5.
        me.coin = 5;
        ImChatActivity chat = Robolectric.buildActivity(ImChatActivity.class, new Intent().putExtra("data_uid", String.valueOf(host.uid))).setup().get();
        OutgoingCallTest.idle();
        // In the chat screen this button is the one that opens the gift dialog the helper then
        // waits for.
        chat.binding.closeButton.performClick();
        firstGiftOpensTheStore(chat.getSupportFragmentManager());
    }

    @Test
    public void inACall() {
        ServerState.User me = OutgoingCallTest.loginAsVipWithTheMainScreen(server);
        ServerState.User host = user(server, "Host 1");
        ChatLiveActivity live = CallTestSteps.callFromTheProfile(host);
        hostEngine = CallTestSteps.hostAnswers(server, host, me);
        ServerState.Call call = server.state().calls.get(me.activeCall);
        // Coins drop to 5 only after the call has started and been charged at least once, so the
        // gift is tried inside a call that is already running.
        waitFor(() -> call.startedMs != 0 && call.charged > 0);
        me.coin = 5;
        OutgoingCallTest.idle();
        // The badge must be visible before it is tapped; in the call screen it opens the gift
        // dialog.
        assertEquals(View.VISIBLE, live.getBinding().badgeIcon.getVisibility());
        live.getBinding().badgeIcon.performClick();
        firstGiftOpensTheStore(live.getSupportFragmentManager());
    }
}
