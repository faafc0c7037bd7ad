/*
 * Connects a PayOrder's billing client and, once setup succeeds, asks for the order's product
 * details as a subscription. It keeps the order, the activity and five callbacks, and casts each
 * back to its real type where it is used. After a good setup it builds a one-product query and
 * sends the result to a kind-2 BillingCallback with the activity and the two-argument callback. If
 * the service disconnects, it calls the order's launchPurchaseFlow again with the same callbacks,
 * so reconnecting is subject to that method's 1.5-second gate.
 */
package app.misc

import app.common.DebugLog
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.lib.pay.GooglePayActivity
import java.util.ArrayList

/**
 * Billing connection listener of a [PayOrder] (the subscription purchase). The minifier merged two
 * library roles into this class too (BillingListener.unbuilt.kt).
 */
class BillingListener : BillingClientStateListener {

    /**
     * Every field holds a constructor argument as Any?, so each use below casts it back; a wrong
     * type passed in would only fail at that cast.
     */
    val client: Any?
    val context: Any?
    val onSetup: Any?
    val purchaseSource: Any?
    val annotationClass: Any?
    val pending: Any?
    val callbackOwner: Any?

    constructor(
        client: PayOrder,
        context: GooglePayActivity,
        onSetup: (Any?, Any?) -> Unit,
        purchaseSource: (Any?) -> Unit,
        annotationClass: () -> Unit,
        pending: () -> Unit,
        callbackOwner: () -> Unit,
    ) {
        this.client = client
        this.context = context
        // PayOrder passes its onResult here and its listener as purchaseSource;
        // onBillingServiceDisconnected hands them back in those same positions, so both argument
        // orders must stay matched.
        this.onSetup = onSetup
        this.purchaseSource = purchaseSource
        this.annotationClass = annotationClass
        this.pending = pending
        this.callbackOwner = callbackOwner
    }

    /**
     * Billing setup finished: only response code 0 goes on to query the order's product as a
     * subscription; any other code ends the order unpaid.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {

        DebugLog.logError("BillingClientStateListener---   onBillingSetupFinished()---  responseCode = ${billingResult.responseCode}")

        // Code 0 is the billing library's OK response code.
        if (billingResult.responseCode == 0) {

            val parentBillingClient = client as PayOrder

            val mutableList = ArrayList<QueryProductDetailsParams.Product>()

            val product =
                QueryProductDetailsParams.Product.newBuilder().apply {

                    setProductId(parentBillingClient.productId)

                    // "subs" marks a subscription; GooglePayHelper queries "inapp" products
                    // instead.
                    setProductType("subs")
                }

            mutableList.add(product.build())

            val entityOperator =
                parentBillingClient.productId

            DebugLog.logDebug(" Product id  =  $entityOperator")

            val params =
                QueryProductDetailsParams.newBuilder().apply {
                    setProductList(mutableList)
                }

            val queryParams = params.build()

            // When the order's billingClient is null, the query is skipped, so neither the
            // callback nor callbackOwner runs.
            parentBillingClient.billingClient?.queryProductDetailsAsync(
                queryParams,
                BillingCallback(
                    parentBillingClient,
                    2,
                    context as GooglePayActivity,
                    onSetup as (Any?, Any?) -> Unit,
                ),
            )
        } else {
            // No billing service (no Play Store): the order ends unpaid and the page closes.
            (callbackOwner as () -> Unit)()
        }
    }

    override fun onBillingServiceDisconnected() {

        val logLevel = DebugLog.DEFAULT_LEVEL

        (client as PayOrder)
            .launchPurchaseFlow(
                context as GooglePayActivity,
                purchaseSource as (Any?) -> Unit,
                annotationClass as () -> Unit,
                pending as () -> Unit,
                onSetup as (Any?, Any?) -> Unit,
                callbackOwner as () -> Unit
            )
    }
}
