/*
 * Builds a new Play Billing client from a GooglePayHelper each time it is invoked, with the
 * helper's activity as the context.
 */
package app.misc

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams

/**
 * Lazy initializer merged by the minifier. Kind 0 (the only kind built) makes the billing client
 * of a GooglePayHelper: purchases are reported to the helper's purchase listener, and pending
 * one-time purchases are accepted. The client connects when it is first used.
 */
class ForegroundBinder(private val target: Any?, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        // A target that is not a GooglePayHelper, null included, fails at this cast.
        val helper = target as GooglePayHelper
        // Two calls give two separate clients that share one listener.
        return BillingClient.newBuilder(helper.activity)
            .setListener(helper.purchaseListener)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
    }
}
