/*
 * Builds a chat with Host 1 as a VIP guest and sends gifts through GiftDialog. It checks the
 * host's IM history, the server's coin balance, the app session and the alpha player. The @Before
 * step waits for the IM connection, makes the user VIP so the gift button shows, opens the chat
 * from a data_uid extra, and records how many gift messages the host already holds. Each test
 * compares against that baseline. tapGift opens the dialog and clicks a cell, hostsGiftMessages
 * reads the host's side, and toastText and findAlphaView dig results out of the view tree.
 */
package com.selretor.meet;

import static com.selretor.meet.GuestLoginTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lib.common.rong.message.ConversionMessageContent;
import com.lib.common.utils.UserSession;
import com.lib.gift.dialog.GiftDialog;
import com.lib.im.ImChatActivity;
import com.lib.main.MainActivity;
import com.ss.ugc.android.alpha_player.widget.AlphaVideoView;
import io.rong.imlib.IRongCoreListener.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.InProcessImServer;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.model.Message;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import server.ServerState;

/**
 * A VIP user in a chat with a host opens the gift dialog with the chat's gift button and taps a gift:
 * the server sells it, the host's IM gets the gift message and the app's balance follows the
 * server's; too few coins shows the server's message and sends nothing; an animated gift is
 * downloaded and played by the alpha player.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftInChatTest extends LocalServerTest {
    private ServerState.User me;
    private ServerState.User host;
    private ImChatActivity chat;
    /** Gift messages the host's IM holds from earlier tests of this process (the IM stand-in outlives a test). */
    private int earlierGifts;

    @Before
    public void openChatWithHost() {
        // Only the login and IM connection are needed from the main screen; the activity itself is
        // not kept.
        Robolectric.buildActivity(MainActivity.class, GuestLoginTest.loginAsGuest()).setup();
        waitFor(() -> RongCoreClient.getInstance().getCurrentConnectionStatus() == ConnectionStatus.CONNECTED);
        host = user(server, "Host 1");
        // the gift button shows to VIP users
        me = makeVip(server);
        chat = Robolectric.buildActivity(ImChatActivity.class,
                new Intent().putExtra("data_uid", String.valueOf(host.uid))).setup().get();
        // closeButton is the view this chat uses as its gift button, and it must be visible for a
        // VIP.
        assertEquals(View.VISIBLE, chat.binding.closeButton.getVisibility());
        earlierGifts = hostsGiftMessages().size();
    }

    /** Opens the gift dialog with the gift button and taps the gift cell at index (8 a page). */
    private GiftDialog tapGift(int index) {
        // A second of looper time lets the chat settle before the tap.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        chat.binding.closeButton.performClick();
        // The dialog must be resumed, not just added, before its pages are searched.
        waitFor(() -> chat.getSupportFragmentManager().findFragmentByTag("GiftDialog") instanceof GiftDialog
                && ((GiftDialog) chat.getSupportFragmentManager().findFragmentByTag("GiftDialog")).isResumed());
        GiftDialog dialog = (GiftDialog) chat.getSupportFragmentManager().findFragmentByTag("GiftDialog");
        RecyclerView[] cells = {null};
        waitFor(() -> {
            for (Fragment page : dialog.getChildFragmentManager().getFragments()) {
                // A page qualifies only when it has more children than index, so the cell at index
                // is drawn. For example, index 3 needs at least 4 children.
                if (page.getView() instanceof RecyclerView && ((RecyclerView) page.getView()).getChildCount() > index) {
                    cells[0] = (RecyclerView) page.getView();
                }
            }
            return cells[0] != null;
        });
        cells[0].findViewHolderForAdapterPosition(index).itemView.performClick();
        return dialog;
    }

    /** The gift messages in the host's IM conversation with me, newest first, as their JSON. */
    private List<JsonObject> hostsGiftMessages() {
        // Takes at most 20 messages, so earlierGifts plus the new gifts must fit in that window
        // for the counts to hold.
        List<Message> history = InProcessImServer.getInstance().history(String.valueOf(host.uid), String.valueOf(me.uid), -1, 20);
        // Only ConversionMessageContent whose JSON type is 3 counts; a message whose JSON lacks a
        // type field throws a NullPointerException here.
        return history.stream().filter(m -> m.getContent() instanceof ConversionMessageContent)
                .map(m -> JsonParser.parseString(((ConversionMessageContent) m.getContent()).getContent()).getAsJsonObject())
                .filter(o -> o.get("type").getAsInt() == 3).collect(Collectors.toList());
    }

    private int giftIdOf(JsonObject message) {
        // Reads data.gift.GiftID; a message missing either object throws a NullPointerException.
        return message.getAsJsonObject("data").getAsJsonObject("gift").get("GiftID").getAsInt();
    }

    @Test
    public void twoGiftsReachTheHostsImAndTheBalanceDrops() {
        // Expected balances after each tap. For example, from 100: gift 1 costs 10, leaving 90;
        // gift 2 costs 30, leaving 60.
        int[] coins = {me.coin - 10, me.coin - 10 - 30};
        for (int i = 0; i < 2; i++) {
            // n is the effectively final copy of i that the lambdas need.
            int n = i;
            tapGift(i);
            // Gift messages accumulate: the count is the baseline plus 1 after the first tap and
            // plus 2 after the second.
            waitFor(() -> hostsGiftMessages().size() == earlierGifts + n + 1);
            // The list is newest first, so index 0 is the gift just sent, and cell i carries gift
            // id i + 1.
            assertEquals(i + 1, giftIdOf(hostsGiftMessages().get(0)));
            assertEquals(coins[i], me.coin);
            // The app's session balance must reach the same value as the server's.
            waitFor(() -> UserSession.INSTANCE.getUser().getCoinBalance() == coins[n]);
        }
    }

    @Test
    public void tooFewCoinsShowsTheServersMessageAndSendsNothing() {
        // 5 coins is below the first gift's 10, so the server refuses the gift.
        me.coin = 5;
        GiftDialog dialog = tapGift(0);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("not enough coins", toastText());
        // The dialog stays open after the refusal.
        assertTrue(dialog.isAdded());
        assertEquals(5, me.coin);
        assertEquals(earlierGifts, hostsGiftMessages().size());
    }

    private static String toastText() {
        // Prefers the text Robolectric records for the toast; when that is null or empty, the
        // toast's custom view is searched.
        String text = ShadowToast.getTextOfLatestToast();
        if (text != null && !text.isEmpty()) return text;
        // Breadth-first walk: ViewGroup children are appended while the index moves on until it
        // passes the end. The first TextView with text wins; otherwise the result is the empty
        // string.
        List<View> views = new java.util.ArrayList<>(List.of(ShadowToast.getLatestToast().getView()));
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) return ((TextView) v).getText().toString();
            if (v instanceof ViewGroup) for (int c = 0; c < ((ViewGroup) v).getChildCount(); c++) views.add(((ViewGroup) v).getChildAt(c));
        }
        return "";
    }

    @Test
    public void animatedGiftIsDownloadedAndPlayedByTheAlphaPlayer() throws Exception {
        // Enough coins for the 199 the animated gift costs.
        me.coin = 1000;
        // the device plays any file for 1 s
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        tapGift(3); // "Gift 4", an animated gift (ShowType 2)
        // where the gift module keeps animations (the files folder of the app its utilities were started with)
        File cached = new File(com.blankj.utilcode.util.Utils.getApp().getFilesDir(), "gift/gift_4.mp4");
        AlphaVideoView[] player = {null};
        // Polls until an AlphaVideoView is a direct child of overlayLayout and visible. The
        // download has to be complete before the byte comparison below.
        waitFor(() -> (player[0] = findAlphaView(chat.binding.overlayLayout)) != null && player[0].getVisibility() == View.VISIBLE);
        // The cached file must match the server's file byte for byte; that file is read by a path
        // relative to the working directory.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/gift_alpha.mp4").toPath()), Files.readAllBytes(cached.toPath()));

        // the GPU hands the video its surface: the player prepares, plays 1 s and ends
        TextureView target = (TextureView) player[0].getChildAt(0);
        // Calling the listener directly hands the player a 64 by 32 surface, which starts its
        // preparation.
        target.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 64, 32);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Half a second in, the 1 s clip is still playing, so the player stays visible; after
        // another second it is hidden.
        assertEquals(View.VISIBLE, player[0].getVisibility());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> player[0].getVisibility() == View.GONE);
        // The balance drops by the animated gift's 199 from the 1000 set above, leaving 801.
        assertEquals(1000 - 199, me.coin);
    }

    private static AlphaVideoView findAlphaView(ViewGroup parent) {
        // Checks only direct children, not deeper levels, and answers null when none is an
        // AlphaVideoView.
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof AlphaVideoView) return (AlphaVideoView) parent.getChildAt(i);
        }
        return null;
    }
}
