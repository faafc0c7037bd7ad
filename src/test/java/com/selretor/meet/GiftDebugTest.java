package com.selretor.meet;

import static com.selretor.meet.GuestLoginTest.waitFor;

import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.common.KvStore;
import com.lib.common.http.ApiService;
import com.lib.connect.viewmodel.MatchViewModel;
import com.lib.gift.GiftFragment;
import com.lib.gift.dialog.GiftDialog;
import com.lib.im.ImChatActivity;
import com.lib.main.MainActivity;
import io.rong.imlib.IRongCoreListener.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.RongCoreClient;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import server.LocalServer;
import server.ServerState;

@RunWith(RobolectricTestRunner.class)
public class GiftDebugTest {
    @Test
    public void debug() throws Exception {
        LocalServer server = GuestLoginTest.startServerOnAFreshInstall();
        Robolectric.buildActivity(MainActivity.class, GuestLoginTest.loginAsGuest()).setup();
        waitFor(() -> RongCoreClient.getInstance().getCurrentConnectionStatus() == ConnectionStatus.CONNECTED);
        ServerState.User me = server.state().userByToken(KvStore.INSTANCE.getString("key_token", ""));
        ServerState.User host = server.state().users.values().stream().filter(u -> u.nickName.equals("Host 1")).findFirst().get();
        me.vipUntilMs = System.currentTimeMillis() + 86_400_000L;
        boolean[] reloaded = {false};
        new MatchViewModel().request(user -> reloaded[0] = true);
        waitFor(() -> reloaded[0]);
        ImChatActivity chat = Robolectric.buildActivity(ImChatActivity.class,
                new Intent().putExtra("data_uid", String.valueOf(host.uid))).setup().get();
        me.coin = 5;
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        chat.binding.closeButton.performClick();
        waitFor(() -> chat.getSupportFragmentManager().findFragmentByTag("GiftDialog") instanceof GiftDialog);
        GiftDialog dialog = (GiftDialog) chat.getSupportFragmentManager().findFragmentByTag("GiftDialog");
        GiftFragment[] f = {null};
        waitFor(() -> {
            for (Fragment page : dialog.getChildFragmentManager().getFragments()) {
                if (page.getView() instanceof RecyclerView && ((RecyclerView) page.getView()).getChildCount() > 0) f[0] = (GiftFragment) page;
            }
            return f[0] != null;
        });
        try {
            System.err.println("DBG dialog=" + f[0].getErrorDialog().getValue());
        } catch (Throwable t) {
            System.err.println("DBG errorDialog threw");
            t.printStackTrace();
        }
        System.err.println("DBG latest=" + ShadowDialog.getLatestDialog());
        System.err.println("DBG config fileUrl=" + com.lib.common.utils.TimeUtils.INSTANCE.getBaseUrl() + " server=" + server.baseUrl());
        server.stop();
        System.clearProperty(ApiService.BASE_URL_PROPERTY);
    }
}
