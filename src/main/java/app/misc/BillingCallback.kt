/*
 * Each instance answers Play Billing for one purchase attempt. The set-up result decides between
 * re-running the product query and failing. The details response picks the entry for the wanted
 * product, wraps it in BillingFlowParams and launches the flow, so the launch code is the last
 * thing checked. kind 2 takes the subscription path, which also needs an offer token, and every
 * other kind takes the one-time path. The three fields have no types of their own and are cast per
 * path, so a value of the wrong type throws when that path first runs.
 */
package app.misc

import app.common.DebugLog
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.lib.pay.GooglePayActivity

/**
 * Billing callback merged by the minifier. Kind 0 serves
 * GooglePayHelper.queryProductDetails: first holds the product id, second the helper and third the
 * callback that runs when the product cannot be bought. A finished connection set-up runs the
 * query again; the product's details start the purchase flow on the helper's activity, whose
 * result reaches the helper's purchase listener.
 */
class BillingCallback(
    val first: Any?,
    val kind: Int,
    val second: Any?,
    val third: Any?,
) : BillingClientStateListener, ProductDetailsResponseListener {

    /**
     * These casts ignore kind, so a set-up result needs the field layout of a kind other than 2.
     */
    override fun onBillingSetupFinished(result: BillingResult) {
        val helper = second as GooglePayHelper
        val callback = third as (() -> Unit)?
        DebugLog.logDebug("GPayInAppDelegate onBillingSetupFinished responseCode = " + result.responseCode)
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            // The callback is passed on, so a failure in the new query still reaches the same
            // caller.
            helper.queryProductDetails(callback, first as String)
        } else {
            // A null callback makes a failed set-up silent.
            callback?.invoke()
        }
    }

    override fun onBillingServiceDisconnected() {
        DebugLog.logDebug("GPayInAppDelegate onBillingServiceDisconnected")
    }

    /**
     * An error, or no details for the product, runs the callback; so does a purchase flow that
     * cannot be launched.
     */
    override fun onProductDetailsResponse(result: BillingResult, list: List<ProductDetails>) {
        // Kind 2 is diverted before any field is cast to the product-id layout below.
        if (kind == 2) {
            onSubscriptionDetails(result, list)
            return
        }
        val productId = first as String
        val helper = second as GooglePayHelper
        val callback = third as (() -> Unit)?
        DebugLog.logDebug("GPayInAppDelegate queryProductDetails productId = " + productId + " responseCode = " + result.responseCode)
        val details = list.firstOrNull { it.productId == productId }
        if (result.responseCode != BillingClient.BillingResponseCode.OK || details == null) {
            callback?.invoke()
            return
        }
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build()
        val flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productParams)).build()
        // Only the launch result is checked here; an OK code means the flow was started, not that
        // the purchase went through.
        val launchResult = helper.billingClient.launchBillingFlow(helper.activity, flowParams)
        if (launchResult.responseCode != BillingClient.BillingResponseCode.OK) {
            callback?.invoke()
        }
    }

    /**
     * Kind 2 serves BillingListener (a [PayOrder]'s subscription): first holds the order, second
     * the activity and third the callback that hears the response code and message when the
     * subscription cannot be bought. Its details start the purchase flow with the first offer.
     */
    private fun onSubscriptionDetails(result: BillingResult, list: List<ProductDetails>) {
        val order = first as PayOrder
        val activity = second as GooglePayActivity
        @Suppress("UNCHECKED_CAST")
        val onFailure = third as (Any?, Any?) -> Unit
        val details = list.firstOrNull { it.productId == order.productId }
        // Only the first subscription offer is used, and a product whose offer list is null or
        // empty is treated as a failure.
        val offerToken = details?.subscriptionOfferDetails?.firstOrNull()?.offerToken
        if (result.responseCode != BillingClient.BillingResponseCode.OK || details == null || offerToken == null) {
            // The query's own code and message are reported, so an OK response with no matching
            // product still reports code OK.
            onFailure(result.responseCode, result.debugMessage)
            return
        }
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
            .setOfferToken(offerToken).build()
        val flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productParams)).build()
        // With no billingClient on the order, nothing is launched and launchResult is null, so
        // onFailure is not called.
        val launchResult = order.billingClient?.launchBillingFlow(activity, flowParams)
        if (launchResult != null && launchResult.responseCode != BillingClient.BillingResponseCode.OK) {
            onFailure(launchResult.responseCode, launchResult.debugMessage)
        }
    }
}
