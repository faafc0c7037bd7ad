/*
 * Deletes the guest account from Settings and restores it from the splash screen that follows. The
 * device's ANDROID_ID is set before login, so the later splash login sends the same id and the
 * server can find the deleted account. me holds the server's user object itself, so its deleted
 * flag can be watched across both halves.
 */
package com.selretor.meet;

import static com.selretor.meet.GuestLoginTest.waitFor;
import static com.selretor.meet.MeScreens.openNext;
import static com.selretor.meet.MeScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.TextView;
import com.lib.mine.activity.SettingActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import server.ServerState;

/** Settings → delete account deletes it on the server; the next "start chat" offers to restore it, and restoring logs back into it. */
@RunWith(RobolectricTestRunner.class)
public class DeleteRestoreAccountTest extends LocalServerTest {

    @Test
    public void deletedAccountIsRestoredFromTheSplash() {
        // the device's id, which guest login sends as its uuid
        android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "device-1");
        var main = MeScreens.openMain();
        ServerState.User me = me(server);
        tap(MeScreens.openMeTab(main).requireView().findViewById(R.id.settings_view));
        SettingActivity settings = openNext(SettingActivity.class);
        tap(settings.findViewById(R.id.setting_delete_account));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button));
        // Once deleted, the account no longer resolves through me(server), though the object
        // itself is kept.
        waitFor(() -> me.deleted);
        assertNull(me(server));

        // Deleting leads to the splash screen, which is built from that recorded start and must
        // finish initialising before its policy text is tapped.
        SplashActivity splash = openNext(SplashActivity.class);
        waitFor(splash::getInitialized);
        tap(splash.findViewById(R.id.textSplashPolicy));
        Dialog restore = ShadowDialog.getLatestDialog();
        assertEquals(splash.getString(R.string.restore_account_message),
                ((TextView) restore.findViewById(R.id.button_pair_text1)).getText().toString());
        // The restore action sits on the dialog's cancel_button view; its label is checked before
        // the tap.
        TextView restoreButton = restore.findViewById(R.id.cancel_button);
        assertEquals(splash.getString(R.string.me_restore), restoreButton.getText().toString());
        tap(restoreButton);
        // Restoring finishes the splash, after which the same user object is unflagged and
        // resolves again.
        waitFor(splash::isFinishing);
        assertFalse(me.deleted);
        assertEquals(me, me(server));
    }
}
