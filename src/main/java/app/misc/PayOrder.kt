/*
 * Holds one order's number and product id and starts its purchase by connecting the billing client
 * with a BillingListener carrying the activity and callbacks. A time gate drops calls close to the
 * previous accepted one. If billingClient is still null, an accepted call does nothing.
 */
package app.misc

import app.common.DebugLog
import com.android.billingclient.api.BillingClient as d_2
import com.lib.pay.GooglePayActivity
import java.text.SimpleDateFormat

class PayOrder(

    val orderNo: String,
    val productId: String
) {

    var lastClickTime = 0L

    var billingClient: d_2? = null

    init {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    }

    fun launchPurchaseFlow(
        activity: GooglePayActivity,
        listener: (Any?) -> Unit,
        firstCallback: () -> Unit,
        secondCallback: () -> Unit,
        onResult: (Any?, Any?) -> Unit,
        thirdCallback: () -> Unit
    ) {
        val currentTime = System.currentTimeMillis()

        // Calls coming within 1.5 seconds of the previous one are ignored
        if (Math.abs(currentTime - lastClickTime) > 1500L) {
            // Only accepted calls move the mark, so dropped calls do not extend the window.
            lastClickTime = currentTime

            billingClient?.startConnection(
                BillingListener(
                    this,
                    activity,
                    onResult,
                    listener,
                    firstCallback,
                    secondCallback,
                    thirdCallback
                )
            )
        } else {
            val DEFAULT_LOG_FLAG = DebugLog.DEFAULT_LEVEL
        }
    }
}
