/*
 * Turns a tap on the limited offer into a purchase. After a 500 ms debounce, it takes the pay
 * method at index type from the host's list. It then starts the order with the offer's own price
 * and product id, on the activity for kind 0 and on the dialog for any other kind.
 */
package com.lib.mine.activity

import android.os.SystemClock
import android.view.View
import com.lib.common.http.api.pay.PayPackage
import com.lib.mine.dialog.GemStoreDialog

/**
 * Buy button of the limited-time coin offer. [type] is the index of the selected pay method;
 * kind 0 buys on the gem store page ([target] a GemStoreActivity), kind 1 in the gem store dialog
 * ([target] a GemStoreDialog). The offer's own product id and price are used.
 */
class LimitedPackageClickListener(
    private val view: View,
    private val target: Any,
    private val type: Int,
    private val limit: PayPackage,
    private val kind: Int
) : View.OnClickListener {

    /**
     * The uptime of the last accepted tap. Ignored taps do not move it.
     */
    private var lastClickTime = 0L

    override fun onClick(v: View?) {
        // Taps within 500 ms of the last one are ignored so one tap creates one order.
        val now = SystemClock.uptimeMillis()
        // Example: taps at 1000 and 1400 ms fire only once. A third tap at 1600 ms fires again,
        // since 1600 − 1000 = 600.
        if (now - lastClickTime <= 500L) return
        lastClickTime = now
        when (kind) {
            0 -> {
                val activity = target as GemStoreActivity
                // If the index is out of range, the tap ends silently after still being counted
                // for the debounce.
                val payData = activity.items.getOrNull(type) ?: return
                activity.startPurchase(payData, 0, limit.priceWithSymbol, limit.productId)
            }
            else -> {
                val dialog = target as GemStoreDialog
                val payData = dialog.payDataList?.getOrNull(type) ?: return
                dialog.createOrder(payData, 0, limit.priceWithSymbol, limit.productId)
            }
        }
    }
}
