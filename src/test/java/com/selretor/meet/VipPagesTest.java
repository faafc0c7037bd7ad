/*
 * Logs in as a guest before each test and keeps both the Intent to the main screen and the guest's
 * server record. The static helpers are shared with VipPurchaseTest: tap moves the clock on before
 * each click, and opened builds the activity that a screen started last. The test switches to the
 * Match tab and opens MShipAActivity. It checks three package labels, a price and a per-day price,
 * then buys and expects a "vip_1m" order whose Google Play purchase page closes with the order
 * unpaid.
 */
package com.selretor.meet;

import static com.selretor.meet.GuestLoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.lib.common.tab.MainTab;
import com.lib.connect.MShipAActivity;
import com.lib.main.MainActivity;
import com.lib.main.widget.BottomTabController;
import com.lib.pay.GooglePayActivity;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import server.ServerState;

/**
 * The VIP pages list the server's VIP packages with their labels, and a buy goes through the
 * package (pay) dialog and an order to the Google Play purchase, which ends unpaid here.
 */
@RunWith(RobolectricTestRunner.class)
public class VipPagesTest extends LocalServerTest {
    private ServerState.User me;
    /**
     * Each test builds MainActivity from this Intent, so the screen starts already logged in as
     * the guest.
     */
    private Intent toMain;

    @Before
    public void login() {
        toMain = GuestLoginTest.loginAsGuest();
        me = me(server);
    }

    static void tap(View view) {
        // the VIP pages' buttons ignore a tap within half a second of the last one
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        // Idling runs what the click posted to the main looper before the caller checks its
        // result.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the activity [from] started last, as the system would. */
    static <T extends Activity> T opened(Activity from, Class<T> type) {
        // ARouter runs its interceptors off the main thread before it starts the page
        waitFor(() -> Shadows.shadowOf(from.getApplication()).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the Intent from the queue, unlike the peek above, so a
        // later call sees the next start.
        Intent next = Shadows.shadowOf(from.getApplication()).getNextStartedActivity();
        // Fails early with both class names if some other activity was started.
        assertEquals(type.getName(), next.getComponent().getClassName());
        // setup() takes the activity through its launch lifecycle to a visible state, as the
        // system would.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Buys in the package dialog that is showing: an unpaid order of [productId] and the purchase page, which closes. */
    private void buyInPayDialogEndsUnpaid(Activity page, String productId) {
        // The package dialog must be the latest dialog Robolectric recorded, so the caller must
        // have just opened it.
        Dialog pay = ShadowDialog.getLatestDialog();
        // a VIP package's row shows its name, not a coin count
        String rows = ChatListsTest.texts(pay.findViewById(R.id.pay_dialog_packages));
        // The row texts come joined by '|'; the leading "|" lets a first row of exactly "0" match
        // too, e.g. "0|VIP 1 month|" becomes "|0|VIP 1 month|" and fails. rows is also the failure
        // message.
        assertTrue(rows, rows.contains("VIP 1 month|") && !("|" + rows).contains("|0|"));
        tap(pay.findViewById(R.id.pay_dialog_buy));
        // The buy tap creates the order on the server; waitFor polls until it exists.
        waitFor(() -> !server.state().orders.isEmpty());
        // The test expects this to be the only order, so the first value is the one just created.
        ServerState.Order order = server.state().orders.values().iterator().next();
        assertEquals(productId, order.pack.productId());
        // The purchase page starts only after the order exists, so the started-activity queue is
        // polled instead of read at once.
        waitFor(() -> Shadows.shadowOf(page.getApplication()).peekNextStartedActivity() != null);
        ActivityController<GooglePayActivity> purchase =
                Robolectric.buildActivity(GooglePayActivity.class, Shadows.shadowOf(page.getApplication()).getNextStartedActivity()).setup();
        waitFor(() -> purchase.get().isFinishing());
        assertFalse(order.paid);
    }

    @Test
    public void guestOpensTheVipPageFromTheMatchTabAndBuys() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        ((BottomTabController) main.findViewById(R.id.ui1_main_tab_bar)).setPosition(MainTab.Match.ordinal());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        tap(main.findViewById(R.id.item_icon_label_label_text));

        MShipAActivity page = opened(main, MShipAActivity.class);
        // The labels fill once the server's packages arrive, so the test waits on one of them
        // before reading all three.
        waitFor(() -> page.binding.h.getBinding().detailRightHint.length() > 0);
        assertEquals("VIP 3 months", page.binding.f.getBinding().detailRightHint.getText().toString());
        assertEquals("VIP 1 month", page.binding.g.getBinding().detailRightHint.getText().toString());
        assertEquals("VIP 6 months", page.binding.h.getBinding().detailRightHint.getText().toString());
        assertEquals("₹599", page.binding.g.getBinding().detailLeftText.getText().toString());
        // the 1-month package is chosen first: its price a day
        assertEquals("₹19/day", page.binding.c.getText().toString());

        tap(page.binding.b);
        buyInPayDialogEndsUnpaid(page, "vip_1m");
    }
}
