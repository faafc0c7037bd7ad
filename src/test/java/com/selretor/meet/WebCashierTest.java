/*
 * Opens the gem store from the main screen, waits for the AB config, and buys the first package
 * through CoinPurchaseTest.buyFirstPackage with the argument 1. The returned Intent must start
 * HtmlActivity, and its extras, as text, must hold the cashier path with the id of the order the
 * server just created.
 */
package com.selretor.meet;

import static com.selretor.meet.GuestLoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.lib.common.utils.TimeUtils;
import com.lib.mine.activity.GemStoreActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The gem store's web pay way opens the order's cashier page (the server's) in the app's web page. */
@RunWith(RobolectricTestRunner.class)
public class WebCashierTest extends LocalServerTest {

    @Test
    public void theWebPayWayOpensTheCashierPage() {
        CoinPurchaseTest.openGemStoreFromMain(server);
        GemStoreActivity store = Robolectric.buildActivity(GemStoreActivity.class, CoinPurchaseTest.next()).setup().get();
        waitFor(() -> TimeUtils.INSTANCE.getAbConfigBean() != null);
        Intent web = CoinPurchaseTest.buyFirstPackage(store, 1);
        assertEquals("com.lib.common.activity.HtmlActivity", web.getComponent().getClassName());
        // Takes the first order key; the test expects the purchase above to have made the only
        // order.
        String orderId = server.state().orders.keySet().iterator().next();
        // The extras are compared as Bundle text, so the address may sit under any key; the same
        // text is the failure message.
        assertTrue(web.getExtras().toString(), web.getExtras().toString().contains("pay/cashier?order_id=" + orderId));
    }
}
