package app.misc

import androidx.core.view.f_2
import app.descriptors.ConsumeRequest
import app.dispatch.CallbackDispatcher
import app.products.ProductBuilder
import app.tasks.BillingRunnable
import com.android.billingclient.api.d_2
import com.android.billingclient.api.q_2
import com.android.billingclient.api.r_2
import com.android.billingclient.api.v_2
import com.android.billingclient.api.x_2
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
    val billingClient: d_2
        get() = billingClientLazy.value as d_2

    /**
     * Queries details for a single in-app product; the result goes to BillingCallback with kind 0,
     * together with the product id and callback.
     */
    fun queryProductDetails(
        callback: (() -> Unit)?,
        productId: String
    ) {

        val productList = ArrayList<Any?>()

        val product =
            ProductBuilder(1).apply {

                this.productId = productId

                productType = "inapp"
            }.build()

        productList.add(product)

        val params =
            f_2().apply {

                t(productList)
            }

        val productParams =
            q_2(params)

        billingClient.d(
            productParams,
            BillingCallback(
                productId,
                0, this, callback,
            ),
        )
    }

    /**
     * Consumes a purchase token; the listener hears of every failure path as well as of the normal
     * result.
     */
    fun consumePurchase(
        callback: (() -> Unit)?,
        purchaseToken: String?
    ) {

        val consumeParams =
            ConsumeRequest().apply {

                this.purchaseToken = purchaseToken
            }

        val listener = ConsumeListener(callback, purchaseToken)

        // When the client is not ready, the failure is logged with code 2 and reported to the
        // listener at once, without running a command.
        if (!billingClient.b()) {

            val result =
                x_2.j

            billingClient.k(
                v_2.a(
                    2,
                    4,
                    result,
                ),
            )

            listener.j(
                result,
                consumeParams.purchaseToken,
            )
        } else {

            val command =
                r_2(
                    billingClient,
                    consumeParams,
                    listener,
                    0,
                )

            val finalAction =
                BillingRunnable(
                    billingClient,
                    1,
                    listener,
                    consumeParams,
                )

            // Runs the consume command with a 30000 ms timeout; a null return means it could not
            // be scheduled, so the failure is logged with code 25 and reported to the listener
            // directly.
            if (billingClient.j(
                    command,
                    30000L,
                    finalAction,
                    billingClient.f(),
                ) == null
            ) {

                val result =
                    billingClient.h()

                billingClient.k(
                    v_2.a(
                        25,
                        4,
                        result,
                    ),
                )

                listener.j(
                    result,
                    consumeParams.purchaseToken,
                )
            }
        }
    }
}
