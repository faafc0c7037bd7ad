package com.selretor.meet;

import static com.selretor.meet.GuestLoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.common.KvStore;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.lib.common.http.ApiService;
import com.lib.common.utils.UserSession;
import com.lib.main.MainActivity;
import com.lib.mine.activity.GemStoreActivity;
import com.lib.pay.GooglePayActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import server.LocalServer;
import server.ServerState;

/**
 * Buying coins in the gem store: Google Play finds no Play Store here, so a purchase ends unpaid;
 * a purchase handed to the app's purchase listener is validated and credits the coins; the web
 * pay way opens the server's cashier page.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinPurchaseTest {
    private LocalServer server;
    private ServerState.User me;
    private GemStoreActivity store;

    @Before
    public void openGemStore() {
        server = GuestLoginTest.startServerOnAFreshInstall();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, GuestLoginTest.loginAsGuest()).setup().get();
        me = server.state().userByToken(KvStore.INSTANCE.getString("key_token", ""));
        ARouter.getInstance().build("/me/gem_store").navigation(main);
        store = Robolectric.buildActivity(GemStoreActivity.class, next()).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(ApiService.BASE_URL_PROPERTY);
    }

    private static Intent next() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Picks the pay way at index method and taps the first package; answers the page it opens. */
    private Intent buyFirstPackage(int method) {
        RecyclerView list = store.getBinding().listView;
        waitFor(() -> store.getItems().size() == 2 && list.getChildCount() > 0);
        if (method != store.getBinding().payMethodView.getSelectIndex()) {
            View icon = method == 0 ? store.getBinding().payMethodView.findViewById(R.id.icon_one)
                    : store.getBinding().payMethodView.findViewById(R.id.icon_two);
            icon.performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.getChildAt(0).findViewById(R.id.gem_item_buy).performClick();
        Intent[] opened = {null};
        waitFor(() -> (opened[0] = next()) != null);
        return opened[0];
    }

    private GooglePayActivity payPage() {
        Intent pay = buyFirstPackage(0);
        assertEquals(GooglePayActivity.class.getName(), pay.getComponent().getClassName());
        return Robolectric.buildActivity(GooglePayActivity.class, pay).setup().get();
    }

    @Test
    public void withoutPlayStoreThePurchaseEndsUnpaid() {
        int coins = me.coin;
        GooglePayActivity pay = payPage();
        waitFor(pay::isFinishing);
        ServerState.Order order = server.state().orders.get(pay.orderNo);
        assertFalse(order.paid);
        assertEquals(coins, me.coin);
    }

    @Test
    public void aPurchaseHandedToTheListenerIsValidatedAndCreditsTheCoins() throws Exception {
        GooglePayActivity pay = payPage();
        ServerState.Order order = server.state().orders.get(pay.orderNo);
        int coins = me.coin + order.pack.coins() + order.pack.bonus();
        String json = "{\"orderId\":\"GPA.0001\",\"packageName\":\"" + RuntimeEnvironment.getApplication().getPackageName()
                + "\",\"productId\":\"" + pay.productId + "\",\"purchaseTime\":1,\"purchaseState\":0,"
                + "\"purchaseToken\":\"token-1\",\"quantity\":1,\"acknowledged\":false}";
        pay.payHelperOf().getPurchaseListener().onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(),
                new ArrayList<>(Collections.singletonList(new Purchase(json, "signature"))));
        waitFor(() -> order.paid);
        assertEquals(coins, me.coin);
        waitFor(() -> UserSession.INSTANCE.getUser().getCoinBalance() == coins);
        waitFor(() -> store.getBinding().subtitleText.getText().toString().equals(String.valueOf(coins)));
    }

    @Test
    public void theWebPayWayOpensTheCashierPage() {
        Intent web = buyFirstPackage(1);
        assertEquals("com.lib.common.activity.HtmlActivity", web.getComponent().getClassName());
        String orderId = server.state().orders.keySet().iterator().next();
        assertTrue(web.getExtras().toString(), web.getExtras().toString().contains("pay/cashier?order_id=" + orderId));
    }
}
