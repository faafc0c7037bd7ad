package com.selretor.meet;

import static com.selretor.meet.GuestLoginTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.common.KvStore;
import com.blankj.utilcode.util.GsonUtils;
import com.lib.common.entity.CallCommonParams;
import com.lib.common.entity.LiveGiftInfo;
import com.lib.common.entity.LiveUser;
import com.lib.common.http.ApiService;
import com.lib.common.rong.message.RoomMessageContent;
import com.lib.connect.viewmodel.MatchViewModel;
import com.lib.gift.dialog.GiftDialog;
import com.lib.live.activity.ChatLiveActivity;
import com.lib.main.MainActivity;
import io.rong.imlib.IRongCoreListener.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.InProcessImServer;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.model.Message;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import server.LocalServer;
import server.ServerState;

/**
 * In a call, the gift icon opens the gift dialog; a tapped gift is paid from the caller's coins,
 * reaches the host's IM as a call-room gift message and shows the combo button.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftInCallTest {
    private LocalServer server;

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(ApiService.BASE_URL_PROPERTY);
    }

    @Test
    public void giftFromTheCallScreenReachesTheHost() {
        server = GuestLoginTest.startServerOnAFreshInstall();
        Robolectric.buildActivity(MainActivity.class, GuestLoginTest.loginAsGuest()).setup();
        waitFor(() -> RongCoreClient.getInstance().getCurrentConnectionStatus() == ConnectionStatus.CONNECTED);
        ServerState.User me = server.state().userByToken(KvStore.INSTANCE.getString("key_token", ""));
        ServerState.User host = server.state().users.values().stream().filter(u -> u.nickName.equals("Host 1")).findFirst().get();
        // the gift icon shows to VIP users
        me.vipUntilMs = System.currentTimeMillis() + 86_400_000L;
        boolean[] reloaded = {false};
        new MatchViewModel().request(user -> reloaded[0] = true);
        waitFor(() -> reloaded[0]);

        Intent call = new Intent(RuntimeEnvironment.getApplication(), ChatLiveActivity.class)
                .putExtra("data_click_id", "click-1")
                .putExtra("data_live_user_info", new LiveUser(host.age, "", host.nickName, host.uid, null, "call",
                        false, false, "", host.costPer, ""))
                .putExtra("data_call_common_params", new CallCommonParams("user_call", "anchorlist", "", "",
                        String.valueOf(host.uid), "anchor", "", host.costPer, 0, 0, 0));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ChatLiveActivity live = Robolectric.buildActivity(ChatLiveActivity.class, call).setup().get();
        waitFor(() -> me.activeCall != null && live.callId == me.activeCall);
        int coins = me.coin;

        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, live.getBinding().badgeIcon.getVisibility());
        live.getBinding().badgeIcon.performClick();
        waitFor(() -> live.getSupportFragmentManager().findFragmentByTag("GiftDialog") instanceof GiftDialog);
        GiftDialog dialog = (GiftDialog) live.getSupportFragmentManager().findFragmentByTag("GiftDialog");
        RecyclerView[] cells = {null};
        waitFor(() -> {
            for (Fragment page : dialog.getChildFragmentManager().getFragments()) {
                if (page.getView() instanceof RecyclerView && ((RecyclerView) page.getView()).getChildCount() > 0) cells[0] = (RecyclerView) page.getView();
            }
            return cells[0] != null;
        });
        cells[0].findViewHolderForAdapterPosition(0).itemView.performClick();

        Message[] gift = {null};
        waitFor(() -> InProcessImServer.getInstance().history(String.valueOf(host.uid), String.valueOf(me.uid), -1, 20).stream()
                .filter(m -> m.getContent() instanceof RoomMessageContent).findFirst().map(m -> gift[0] = m).isPresent());
        assertEquals(coins - 10, me.coin);
        waitFor(() -> live.getBinding().comboView.getVisibility() == View.VISIBLE);
        LiveGiftInfo info = GsonUtils.fromJson(((RoomMessageContent) gift[0].getContent()).getContent(), LiveGiftInfo.class);
        assertEquals(1, info.getGiftId());
    }
}
