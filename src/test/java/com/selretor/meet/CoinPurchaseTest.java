/*
 * Opens the gem store as a guest and checks two purchase outcomes through GooglePayActivity
 * against the local server. The @Before step sets me and store for the test. buyFirstPackage
 * selects a pay method and taps the first package, and the intent it records is built into the pay
 * page. Without a Play Store the first pay page finishes with its order unpaid and coins
 * unchanged. The second is completed by handInPurchase, which builds a Purchase from JSON and
 * feeds it to the listener the billing client would call.
 */
package com.selretor.meet;

import static com.selretor.meet.GuestLoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.lib.common.utils.UserSession;
import com.lib.main.MainActivity;
import com.lib.mine.activity.GemStoreActivity;
import com.lib.pay.GooglePayActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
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
 * a purchase handed to the app's purchase listener is validated and credits the coins.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinPurchaseTest extends LocalServerTest {
    ServerState.User me;
    GemStoreActivity store;

    @Before
    public void openGemStore() {
        me = openGemStoreFromMain(server);
        // The gem store was routed to by ARouter in openGemStoreFromMain; next picks up that
        // recorded start so the store can be built here.
        store = Robolectric.buildActivity(GemStoreActivity.class, next()).setup().get();
    }

    /** Guest login, the main screen, then the gem store's route; answers the user. */
    static ServerState.User openGemStoreFromMain(LocalServer server) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, GuestLoginTest.loginAsGuest()).setup().get();
        // Under Robolectric the navigation records a started intent instead of showing the screen;
        // next reads it.
        ARouter.getInstance().build("/me/gem_store").navigation(main);
        return me(server);
    }

    static Intent next() {
        // getNextStartedActivity consumes the recorded intent and answers null when none is
        // pending, which buyFirstPackage polls on.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Picks the pay way at index method and taps the first package; answers the page it opens. */
    static Intent buyFirstPackage(GemStoreActivity store, int method) {
        RecyclerView list = store.getBinding().listView;
        // The store's two packages must be loaded and at least one row drawn before the first row
        // can be clicked.
        waitFor(() -> store.getItems().size() == 2 && list.getChildCount() > 0);
        // Clicks a method icon only when the selection differs: icon_one for index 0, icon_two for
        // any other index.
        if (method != store.getBinding().payMethodView.getSelectIndex()) {
            View icon = method == 0 ? store.getBinding().payMethodView.findViewById(R.id.icon_one)
                    : store.getBinding().payMethodView.findViewById(R.id.icon_two);
            icon.performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.getChildAt(0).findViewById(R.id.gem_item_buy).performClick();
        // A one-element array lets the lambda keep the intent it polls. Each poll consumes one
        // recorded start, so the first non-null one is kept.
        Intent[] opened = {null};
        waitFor(() -> (opened[0] = next()) != null);
        return opened[0];
    }

    /** Hands the app's purchase listener purchase n of the pay page's product, as Google Play would report it. */
    static void handInPurchase(GooglePayActivity pay, int n) throws Exception {
        // n keeps the order id and token distinct per purchase. The productId is the pay page's
        // own, so the Purchase names the product that page is selling.
        String json = "{\"orderId\":\"GPA.000" + n + "\",\"packageName\":\"" + RuntimeEnvironment.getApplication().getPackageName()
                + "\",\"productId\":\"" + pay.productId + "\",\"purchaseTime\":1,\"purchaseState\":0,"
                + "\"purchaseToken\":\"token-" + n + "\",\"quantity\":1,\"acknowledged\":false}";
        // Response code 0 is the billing library's OK code, so the listener receives the list as a
        // successful update.
        pay.payHelperOf().getPurchaseListener().onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(),
                new ArrayList<>(Collections.singletonList(new Purchase(json, "signature"))));
    }

    private GooglePayActivity payPage() {
        Intent pay = buyFirstPackage(store, 0);
        assertEquals(GooglePayActivity.class.getName(), pay.getComponent().getClassName());
        return Robolectric.buildActivity(GooglePayActivity.class, pay).setup().get();
    }

    @Test
    public void withoutPlayStoreThePurchaseEndsUnpaidAndAPurchaseHandedInCreditsTheCoins() throws Exception {
        int coins = me.coin;
        // The first pay page is left alone: with no Play Store it finishes by itself, and its
        // order stays unpaid.
        GooglePayActivity unpaid = payPage();
        waitFor(unpaid::isFinishing);
        assertFalse(server.state().orders.get(unpaid.orderNo).paid);
        assertEquals(coins, me.coin);

        // the purchase Google Play would report, handed to the app's purchase listener
        GooglePayActivity pay = payPage();
        ServerState.Order order = server.state().orders.get(pay.orderNo);
        // Expected balance is the starting coins plus the pack's coins and bonus. For example, 100
        // plus a pack of 60 with a bonus of 6 gives 166.
        int credited = coins + order.pack.coins() + order.pack.bonus();
        handInPurchase(pay, 1);
        // The server side is checked first, then the app's session, then the store's subtitle,
        // each catching up asynchronously.
        waitFor(() -> order.paid);
        assertEquals(credited, me.coin);
        waitFor(() -> UserSession.INSTANCE.getUser().getCoinBalance() == credited);
        waitFor(() -> store.getBinding().subtitleText.getText().toString().equals(String.valueOf(credited)));
    }
}
