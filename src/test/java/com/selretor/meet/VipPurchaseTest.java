/*
 * Follows the same path as VipPagesTest up to GooglePayActivity, using its tap and opened helpers.
 * It then hands a purchase to that activity through CoinPurchaseTest.handInPurchase and waits
 * until the server marks the order paid. Finally it checks that the server now counts the guest as
 * VIP and that the purchase page finishes.
 */
package com.selretor.meet;

import static com.selretor.meet.GuestLoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import com.lib.common.tab.MainTab;
import com.lib.connect.MShipAActivity;
import com.lib.main.MainActivity;
import com.lib.main.widget.BottomTabController;
import com.lib.pay.GooglePayActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import server.ServerState;

/** A VIP subscription that Google Play would report (handed in here) is validated, credited and acknowledged. */
@RunWith(RobolectricTestRunner.class)
public class VipPurchaseTest extends LocalServerTest {
    @Test
    public void aSubscriptionHandedInMakesTheUserVip() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, GuestLoginTest.loginAsGuest()).setup().get();
        ServerState.User me = me(server);
        ((BottomTabController) main.findViewById(R.id.ui1_main_tab_bar)).setPosition(MainTab.Match.ordinal());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Every step uses VipPagesTest.tap, so the half-second tap guard never drops a click in
        // this chain.
        VipPagesTest.tap(main.findViewById(R.id.item_icon_label_label_text));
        MShipAActivity page = VipPagesTest.opened(main, MShipAActivity.class);
        waitFor(() -> page.binding.h.getBinding().detailRightHint.length() > 0);
        VipPagesTest.tap(page.binding.b);
        VipPagesTest.tap(ShadowDialog.getLatestDialog().findViewById(R.id.pay_dialog_buy));
        // opened also asserts that the started activity is GooglePayActivity before building it.
        GooglePayActivity pay = VipPagesTest.opened(page, GooglePayActivity.class);
        assertEquals(1, pay.productType);
        // The order is looked up by the order number the purchase page holds, so the page and the
        // server refer to the same order.
        ServerState.Order order = server.state().orders.get(pay.orderNo);

        CoinPurchaseTest.handInPurchase(pay, 2);
        // The order is credited asynchronously, so the test waits on its paid flag before asking
        // isVip.
        waitFor(() -> order.paid);
        assertTrue(server.state().isVip(me));
        waitFor(pay::isFinishing);
    }
}
