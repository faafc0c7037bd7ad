/*
 * Fills the shared product-details cache from one billing response and then signals that it is
 * done. BillingClientProxy passes a ListenerHandler to the billing client as a dynamic listener.
 * When the response call arrives, each item is read into JSON through the proxy's reflected class
 * and getter, stored under its productId, and the callback runs once afterwards.
 */
package billing;

import app.compat2.CompatUtils;

import org.json.JSONObject;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Receives every call on the dynamic listener BillingClientProxy.queryPurchases passes to the
 * billing client. On the details response each returned item's original JSON is read through the
 * proxy's reflected method and kept in BillingClientProxy.callbackCache under its productId; the
 * callback then runs. Every other call is ignored.
 */
public final class ListenerHandler implements InvocationHandler {
    public final BillingClientProxy proxy;
    public final Runnable callback;

    public ListenerHandler(BillingClientProxy proxy, Runnable callback) {
        this.proxy = proxy;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object o, Method m, Object[] args) {
        // The details list must be the second argument. A call with fewer than two arguments, a
        // non-list there, or any other listener method leaves the cache alone and does not run the
        // callback.
        if ("onSkuDetailsResponse".equals(m.getName()) && args != null && args.length > 1 && args[1] instanceof List) {
            for (Object item : (List<?>) args[1]) {
                try {
                    // billingResultClass / purchaseHistoryMethod are the item class and its
                    // original-JSON getter in the proxy's table.
                    Object json = CompatUtils.invokeMethodSafely(proxy.billingResultClass, item, proxy.purchaseHistoryMethod);
                    if (!(json instanceof String)) {
                        continue;
                    }
                    JSONObject details = new JSONObject((String) json);
                    if (details.has("productId")) {
                        // A later item with the same productId replaces the earlier entry. Items
                        // whose JSON has no productId are dropped.
                        BillingClientProxy.callbackCache.put(details.getString("productId"), details);
                    }
                } catch (Exception ignored) {
                    // An item that cannot be read is skipped.
                }
            }
            // Runs once per details response, after all items, even when the list was empty or
            // every item was skipped.
            callback.run();
        }
        return null;
    }
}
