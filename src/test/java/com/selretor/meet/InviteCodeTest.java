/*
 * Checks the invite dialog on the Me tab. With an empty code its confirm button is disabled and a
 * tap binds nothing. A code equal to another user's user number binds that user as inviter, shows
 * the success toast and closes the dialog. The inviter is registered on the server as a second
 * device first, so its number is known before it is typed.
 */
package com.selretor.meet;

import static com.selretor.meet.GuestLoginTest.waitFor;
import static com.selretor.meet.MeScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import com.lib.mine.dialog.InvitationDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import server.ServerState;

/** Me → invite: an empty code is refused (confirm stays off); another user's ID binds them as inviter. */
@RunWith(RobolectricTestRunner.class)
public class InviteCodeTest extends LocalServerTest {

    @Test
    public void emptyCodeIsRefusedAndAnInvitersIdIsBound() {
        var main = MeScreens.openMain();
        ServerState.User me = me(server);
        // Registering a new device uuid creates a server user, which the next line finds by that
        // uuid.
        server.state().registerUuid("inviter-device", 1);
        ServerState.User inviter = server.state().users.values().stream()
                .filter(u -> "inviter-device".equals(u.uuid)).findFirst().get();

        tap(MeScreens.openMeTab(main).requireView().findViewById(R.id.viewInvite));
        InvitationDialog dialog = (InvitationDialog) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof InvitationDialog).findFirst().get();
        View confirm = dialog.requireView().findViewById(R.id.invitation_action);
        EditText input = dialog.requireView().findViewById(R.id.invitation_input);
        assertFalse(confirm.isEnabled());
        // A tap on the disabled button must bind nothing: the server's inviterUid stays 0.
        tap(confirm);
        assertEquals(0, me.inviterUid);

        // The code typed is the inviter's user number, while the binding is checked against its
        // uid.
        input.setText(String.valueOf(inviter.userNumber));
        // Idling lets the input's change handling run, which enables the button.
        MeScreens.idle();
        assertTrue(confirm.isEnabled());
        tap(confirm);
        waitFor(() -> me.inviterUid == inviter.uid);
        waitFor(() -> "bind success".equals(ShadowToast.getTextOfLatestToast()));
        // the dialog closes once the code is bound
        MeScreens.idle();
        assertFalse(main.getSupportFragmentManager().getFragments().contains(dialog));
    }
}
