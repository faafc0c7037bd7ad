/*
 * Checks two ways of opening a sign-in dialog from the main screen. The @Before step opens
 * MainActivity and waits until CommonViewModel2.signData is set, so both tests start from loaded
 * sign data. One test taps the sign entry and expects a new MemberSignDialog. The other pushes a
 * system IM message through the in-process IM server and expects a SignTaskRewardDialog.
 */
package com.selretor.meet;

import static com.selretor.meet.GuestLoginTest.waitFor;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import com.lib.common.rong.message.SystemMessageContent;
import com.lib.common.utils.UserSession;
import com.lib.common.viewmodel.CommonViewModel2;
import com.lib.connect.dialog.MemberSignDialog;
import com.lib.connect.dialog.SignTaskRewardDialog;
import com.lib.main.MainActivity;
import io.rong.imlib.IRongCoreListener.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.InProcessImServer;
import io.rong.imlib.RongCoreClient;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Daily sign-in: the main screen's sign entry opens the sign dialog; a VIP purchase's IM notice opens the reward dialog. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends LocalServerTest {
    private MainActivity main;

    @Before
    public void openMain() {
        main = MeScreens.openMain();
        waitFor(() -> CommonViewModel2.signData != null);
    }

    @Test
    public void signEntryOpensTheSignDialog() {
        // A dialog that is already showing is dismissed and remembered, so the check below can
        // tell the newly opened dialog from it.
        Dialog before = ShadowDialog.getLatestDialog();
        if (before != null) before.dismiss();
        MeScreens.tap(main.findViewById(R.id.ui1_main_view_sign));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MemberSignDialog && ShadowDialog.getLatestDialog().isShowing());
        // When no dialog was showing before, before is null and this check always passes; the
        // instanceof wait above then carries the test.
        assertNotSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void subscribeAndSignNoticeOpensTheRewardDialog() {
        // The notice travels over the IM connection, so the client must be connected before it is
        // sent.
        waitFor(() -> RongCoreClient.getInstance().getCurrentConnectionStatus() == ConnectionStatus.CONNECTED);
        // the server's IM notice after a VIP purchase (MessageType 15, SubscribeSuccessAndSign)
        String notice = "{\"MsgFormat\":1,\"Business\":{\"MessageType\":15,\"Data\":{\"SignTaskRwdNotify\":{\"total_worth\":30}}}}";
        // Sent from SYSTEM_USER_ID to the logged-in user's IM id, with the JSON notice as the
        // content of a system message.
        InProcessImServer.getInstance().sendMessage(InProcessImServer.SYSTEM_USER_ID, UserSession.INSTANCE.getImUid2(), SystemMessageContent.obtain(notice));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SignTaskRewardDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
