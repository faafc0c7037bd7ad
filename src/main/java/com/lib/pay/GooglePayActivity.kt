/*
 * Runs one Play purchase from the routed extras to the server check. initData injects the extras
 * and picks a flow by product type. Both flows report into onPurchaseResult, which asks
 * GooglePayViewModel to validate the receipt and then hands off to either a consume action or
 * acknowledge. Every failure path ends through AnchorDeferredAction kind 5 or
 * ViewModelResultAction kind 4.
 */
package com.lib.pay

import androidx.activity.viewModels
import app.media.BillingResponseHandler
import app.misc.GooglePayHelper
import app.misc.PayOrder
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.Purchase
import com.lib.anchor.ext.AnchorDeferredAction
import com.lib.common.component.BaseActivity
import com.lib.common.utils.AnalyticsTracker
import com.lib.live.viewmodel.ViewModelResultAction
import com.lib.pay.viewmodel.GooglePayViewModel

/**
 * Google Play purchase of one created order (route /gpay/pay_action, extras data_product_type
 * 1 subscription / 2 one-time product, data_product_id, data_order_no). A one-time product is
 * bought through [GooglePayHelper], a subscription through its [PayOrder]; a purchase is
 * validated with the server and then consumed (a subscription acknowledged), and the page closes
 * with the result.
 */
@Route(path = "/gpay/pay_action")
class GooglePayActivity : BaseActivity() {

    /**
     * A missing extra keeps 2, so any value other than 1 is bought as a one-time product.
     */
    @JvmField
    @Autowired(name = "data_product_type")
    var productType: Int = 2

    /**
     * Stays empty until injection, which initData must run before any purchase reads it.
     */
    @JvmField
    @Autowired(name = "data_product_id")
    var productId: String = ""

    /**
     * Sent with every outcome: the unpaid end, validation, tracking and the purchase-change event.
     */
    @JvmField
    @Autowired(name = "data_order_no")
    var orderNo: String = ""

    /**
     * Built on first use; its billingClient is also handed to PayOrder, so both flows run on one
     * client.
     */
    private val payHelper by lazy { GooglePayHelper(this) }

    private val viewModel: GooglePayViewModel by viewModels()

    /**
     * Exposes the helper to other classes; the first call builds it if initData has not run yet.
     */
    @JvmName("payHelperOf")
    fun getPayHelper(): GooglePayHelper = payHelper

    override fun initData() {
        // Injection must come first, because until then the fields hold their defaults: type 2 and
        // empty IDs.
        ARouter.getInstance().inject(this)
        // Purchases reported by the billing client come back through the helper's listener.
        payHelper.listener = { result -> onPurchaseResult(result) }
        // Only 1 takes the subscription path; the return below stops the product query from also
        // running.
        if (productType == 1) {
            // A subscription is bought through its order (PayOrder, BillingListener) on the same
            // client; details it cannot get are reported and close the page (ViewModelResultAction
            // kind 4).
            val unpaid = { AnchorDeferredAction(5, orderNo, this).invoke(); Unit }
            // unpaid is passed for three of PayOrder's outcomes, so each one ends the order as not
            // paid; a bought purchase goes straight to onPurchaseResult.
            PayOrder(orderNo, productId).apply { billingClient = payHelper.billingClient }
                .launchPurchaseFlow(this, { onPurchaseResult(it) }, unpaid, unpaid,
                    { code, message -> ViewModelResultAction(this, 4).invoke(code, message); Unit }, unpaid)
            return
        }
        // The callback runs when the product cannot be bought, which ends the order unpaid.
        payHelper.queryProductDetails({ AnchorDeferredAction(5, orderNo, this).invoke() }, productId)
    }

    /**
     * A purchase is validated with the server and consumed on success (AnchorDeferredAction kind
     * 6); a failed validation is reported and closes the page (ViewModelResultAction kind 4).
     * Anything else means the user did not pay.
     */
    private fun onPurchaseResult(result: Any?) {
        // A result that is not a Purchase, null included, is treated as unpaid.
        val purchase = result as? Purchase
        // Only PURCHASED continues, so PENDING or UNSPECIFIED_STATE also ends the order unpaid.
        if (purchase == null || purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            AnchorDeferredAction(5, orderNo, this).invoke()
            return
        }
        // The server receives our order number, Play's orderId and the purchase JSON. The success
        // action is chosen by type: a subscription runs acknowledge, anything else runs
        // AnchorDeferredAction kind 6 with the purchase.
        viewModel.validateReceipt(
            orderNo,
            purchase.orderId,
            purchase.originalJson,
            if (productType == 1) { { acknowledge(purchase) } } else AnchorDeferredAction(6, this, purchase),
            ViewModelResultAction(this, 4)
        )
    }

    /**
     * A validated subscription is acknowledged, not consumed: the billing client's answer goes to
     * BillingResponseHandler.handleResult, and the page ends as after a consume.
     */
    private fun acknowledge(purchase: Purchase) {
        // The purchase is tracked as successful before the acknowledge answer arrives.
        AnalyticsTracker.trackPurchase(orderNo, true)
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        // acknowledgePurchase answers asynchronously, so its callback can come after the page has
        // finished.
        payHelper.billingClient.acknowledgePurchase(params) { BillingResponseHandler.handleResult(it) }
        // Ends the page at once with the purchase-change event, without waiting for the
        // acknowledge answer.
        GooglePayForegroundBinder(this, 2).invoke()
    }
}
