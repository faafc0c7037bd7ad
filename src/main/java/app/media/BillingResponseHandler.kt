package app.media

import app.common.DebugLog

import com.android.billingclient.api.BillingResult as h_2

/**
 * Billing role of a class the minifier merged with library internals
 * (BillingResponseHandler.unbuilt.kt): the billing client's answer to a subscription's
 * acknowledgement (GooglePayActivity), which is not acted on.
 */
class BillingResponseHandler(@JvmField val type: Int) {

    companion object {
        @JvmStatic
        fun handleResult(billingResult: h_2) {
            DebugLog.DEFAULT_LEVEL
        }
    }
}
