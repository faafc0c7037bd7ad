/*
 * Consumes a purchase by wrapping its token in a ConsumeRequest and a ConsumeListener, then
 * driving billingClient directly. If billingClient.b() is false, or j() returns null when handed
 * the command, this method logs through k and passes a result to the listener itself. Otherwise
 * the listener goes, together with the request, to the command r_2 and the final BillingRunnable,
 * and this method returns without calling it.
 */
package app.misc

// GooglePayHelper.consumePurchase as the minifier left it: Play Billing's own BillingClientImpl
// consume path (readiness check, failure logger, command executor with a 30 s timeout) inlined into
// the app, with the library's private names. It has no public API to compile against, so this file
// is left out of the build (build/excluded-sources.txt); GooglePayHelper.kt calls the public
// BillingClient.consumeAsync, which runs the same path. The function is moved here verbatim.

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
    /**
     * Consumes a purchase token; the listener hears of every failure path as well as of the normal
     * result.
     */
    fun consumePurchase(
        callback: (() -> Unit)?,
        purchaseToken: String?
    ) {

        // Built first so that every branch, and each listener report, reads the token from this
        // one request.
        val consumeParams =
            ConsumeRequest().apply {

                // A null token is stored as it is; nothing here rejects it.
                this.purchaseToken = purchaseToken
            }

        val listener = ConsumeListener(callback, purchaseToken)

        // When the client is not ready, the failure is logged with code 2 and reported to the
        // listener at once, without running a command.
        if (!billingClient.b()) {

            // The same x_2.j object goes to both the log entry and the listener, so the two carry
            // one result.
            val result =
                x_2.j

            // The log call comes before the listener call, so the entry is written even if the
            // listener throws.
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

            // Handed to j together with the command; this method never runs it itself.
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

                // This branch reports billingClient.h() instead of x_2.j, again as one object
                // shared by the log and the listener.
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
