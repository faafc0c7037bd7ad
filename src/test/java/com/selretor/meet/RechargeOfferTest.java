/*
 * Drives the paid-message unlock page into the gem store dialog, cancels that dialog, and polls
 * until a PayDialog2 is showing. The server comes from LocalServerTest and the polling from
 * GuestLoginTest.waitFor.
 */
package com.selretor.meet;

import static com.selretor.meet.GuestLoginTest.waitFor;

import com.lib.connect.dialog.PayDialog2;
import com.lib.im.PayMessageActivity;
import com.lib.mine.dialog.GemStoreDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A user who never recharged and closes the gem store without buying is offered the recharge packages (PayDialog2). */
@RunWith(RobolectricTestRunner.class)
public class RechargeOfferTest extends LocalServerTest {
    @Test
    public void closingTheStoreWithoutBuyingShowsTheOffer() {
        PayMessageActivity video = PaidMessageTest.unlockPageOfAPaidMessage(server, 0, 2, 500);
        video.findViewById(R.id.im_header_icon).performClick();
        // A one-element array lets the lambda given to waitFor hand back the dialog it found,
        // since a lambda cannot assign a local variable.
        GemStoreDialog[] store = {null};
        waitFor(() -> (store[0] = (GemStoreDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof GemStoreDialog && d.isShowing()).findFirst().orElse(null)) != null);

        // cancel() closes the store without using any of its buy actions, which is the case in
        // which the offer is expected.
        store[0].cancel();
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof PayDialog2 && d.isShowing()));
    }
}
