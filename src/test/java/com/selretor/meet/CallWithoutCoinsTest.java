/*
 * Logs in as a guest, then makes the user a VIP. The server balance is zeroed after the app has
 * read it, so the app still believes it can pay. The call screen is launched directly with
 * hand-built extras naming the host and its per-minute cost. The test waits for a dialog to show,
 * then checks its title and that the server opened no call.
 */
package com.selretor.meet;

import static com.selretor.meet.GuestLoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import com.lib.common.entity.CallCommonParams;
import com.lib.common.entity.LiveUser;
import com.lib.live.activity.ChatLiveActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import server.ServerState;

/**
 * A call the server refuses with 777 (not enough coins: the balance the app knows is out of date)
 * ends in the call screen's failure dialog with the server's message, and no call is opened.
 */
@RunWith(RobolectricTestRunner.class)
public class CallWithoutCoinsTest extends LocalServerTest {

    @Test
    public void callRefusedWith777ShowsTheServersMessage() {
        GuestLoginTest.loginAsGuest();
        ServerState.User host = user(server, "Host 1");
        // a VIP with coins as the app last read the user; then the coins are spent elsewhere
        ServerState.User me = makeVip(server);
        // Set after makeVip, so the app keeps the earlier balance while the server sees 0 and
        // refuses the call.
        me.coin = 0;

        Intent call = new Intent(RuntimeEnvironment.getApplication(), ChatLiveActivity.class)
                .putExtra("data_click_id", "click-1")
                .putExtra("data_live_user_info", new LiveUser(host.age, "", host.nickName, host.uid, null, "call",
                        false, false, "", host.costPer, ""))
                .putExtra("data_call_common_params", new CallCommonParams("user_call", "anchorlist", "", "",
                        String.valueOf(host.uid), "anchor", "", host.costPer, 0, 0, 0));
        // the ringtone plays while the call is asked for
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        Robolectric.buildActivity(ChatLiveActivity.class, call).setup();

        // Polls for the most recent dialog, since the refusal arrives asynchronously after setup.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("not enough coins", ((TextView) dialog.findViewById(R.id.dialog_title_text)).getText().toString());
        // Still null, which shows the server refused before creating a call for this user.
        assertNull(me.activeCall);
    }
}
