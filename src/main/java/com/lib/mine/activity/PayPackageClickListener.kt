/*
 * A click listener on a pay package view that starts a purchase through a GemStoreDialog when
 * prefix is 1, or a GemStoreActivity for any other prefix. Clicks are throttled by a timestamp
 * stored on the target view: a click counts only when more than 500 ms have passed since the last
 * accepted one, or when the view is Checkable. An accepted click looks up the pay data at index
 * category and calls purchase with 0 and the package's price and product id, or empty strings when
 * the package is null.
 */
package com.lib.mine.activity

import com.lib.common.kotlin_ext.tagTimestamp
import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.datastore.preferences.protobuf.b0
import com.lib.common.http.api.pay.PayPackage
import com.lib.mine.dialog.GemStoreDialog

class PayPackageClickListener(
    private val target: LinearLayoutCompat,
    private val container: Any,
    private val category: Int,
    private val info: PayPackage?,
    private val prefix: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (prefix) {
            1 -> {
                // uptimeMillis does not follow wall-clock changes, so setting the clock back does
                // not affect the throttle.
                val timestamp = SystemClock.uptimeMillis()
                val view = target
                val isClickable = view is Checkable
                // time passed since the last accepted click on this view
                val timeDifference = b0.e(timestamp, view)
                if (timeDifference > 500 || isClickable) {
                    // The timestamp is stored only on accepted clicks, so taps at 1000 and 1300 ms
                    // start just one purchase, because 300 is not above 500.
                    view.tagTimestamp = timestamp
                    val dialog = container as GemStoreDialog
                    // A null payDataList or a category past its end makes !! throw
                    // NullPointerException here; the activity branch throws
                    // IndexOutOfBoundsException instead.
                    val payData = dialog.payDataList?.getOrNull(category)!!
                    val price = info?.priceWithSymbol ?: ""
                    val productId = info?.productId ?: ""
                    dialog.purchase(
                        payData,
                        0,
                        price,
                        productId
                    )
                }
            }

            else -> {
                val timestamp = SystemClock.uptimeMillis()
                val view = target
                val isClickable = view is Checkable
                // time passed since the last accepted click on this view
                val timeDifference = b0.e(timestamp, view)
                if (timeDifference > 500 || isClickable) {
                    view.tagTimestamp = timestamp
                    val activity = container as GemStoreActivity
                    val payData = activity.items[category]
                    val price = info?.priceWithSymbol ?: ""
                    val productId = info?.productId ?: ""
                    activity.purchase(
                        payData,
                        0,
                        price,
                        productId
                    )
                }
            }
        }
    }
}
