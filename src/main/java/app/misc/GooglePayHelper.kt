package app.misc

import app.dispatch.CallbackDispatcher
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.QueryProductDetailsParams
import com.lib.pay.GooglePayActivity

/**
 * Google Play billing helper tied to one GooglePayActivity; the billing client is created lazily
 * on first use.
 */
class GooglePayHelper(

    val activity: GooglePayActivity
) {

    var listener: ((Any?) -> Unit)? = null

    val purchaseListener = CallbackDispatcher(this, 1)

    val billingClientLazy: Lazy<Any?> = lazy(ForegroundBinder(this, 0))

    /**
     * Forces the lazy value, so the first read builds the client through ForegroundBinder.
     */
    val billingClient: BillingClient
        get() = billingClientLazy.value as BillingClient

    /**
     * Queries details for a single in-app product; the result goes to BillingCallback with kind 0,
     * together with the product id and callback.
     */
    fun queryProductDetails(
        callback: (() -> Unit)?,
        productId: String
    ) {

        val productList = ArrayList<QueryProductDetailsParams.Product>()

        val product =
            QueryProductDetailsParams.Product.newBuilder().apply {

                setProductId(productId)

                setProductType("inapp")
            }.build()

        productList.add(product)

        val params =
            QueryProductDetailsParams.newBuilder().apply {

                setProductList(productList)
            }

        val productParams =
            params.build()

        // A client that is not connected yet connects first; BillingCallback runs this query again
        // once the connection is set up, or reports a failed set-up to the callback.
        if (!billingClient.isReady) {
            billingClient.startConnection(BillingCallback(productId, 0, this, callback))
            return
        }

        billingClient.queryProductDetailsAsync(
            productParams,
            BillingCallback(
                productId,
                0, this, callback,
            ),
        )
    }

    /**
     * Consumes a purchase token; the listener hears of every failure path as well as of the normal
     * result. The billing client reports a client that is not ready, a consume that fails or times
     * out (30 s) and the normal result to the listener alike.
     */
    fun consumePurchase(
        callback: (() -> Unit)?,
        purchaseToken: String?
    ) {

        val consumeParams =
            ConsumeParams.newBuilder().setPurchaseToken(purchaseToken.orEmpty()).build()

        val listener = ConsumeListener(callback ?: {}, consumeParams.purchaseToken)

        billingClient.consumeAsync(consumeParams, listener)
    }
}
