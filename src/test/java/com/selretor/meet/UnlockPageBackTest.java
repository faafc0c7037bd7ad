/*
 * Opens the unlock page of a paid message through PaidMessageTest with 100 as the first argument.
 * It presses the back button and checks that the page finishes while the user's coin count on the
 * server is still 100.
 */
package com.selretor.meet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lib.im.PayMessageActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The unlock page of a paid photo closes by its back button, with nothing paid. */
@RunWith(RobolectricTestRunner.class)
public class UnlockPageBackTest extends LocalServerTest {
    @Test
    public void theBackButtonClosesTheUnlockPage() {
        PayMessageActivity page = PaidMessageTest.unlockPageOfAPaidMessage(server, 100, 1, 30);

        page.findViewById(R.id.back_button).performClick();
        assertTrue(page.isFinishing());
        // The coin count is read from the server's state, so any charge made during the back press
        // would show here.
        assertEquals(100, me(server).coin);
    }
}
