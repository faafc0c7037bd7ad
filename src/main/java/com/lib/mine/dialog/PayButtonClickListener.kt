/*
 * Handles clicks for two pay-dialog buttons, chosen by _type: 0 is the buy button and any other
 * value is the close button. Both paths share one gate: they act only when b0.e on the current
 * uptime and the view returns more than 500 or the view is Checkable, and then they stamp the
 * view's tagTimestamp with that uptime. The buy path logs a buy-click event, builds a
 * CreateOrderInfo from the dialog's selected package, stores it in the shared orderInfo property
 * and passes it to the dialog's view model. The close path runs the dialog's dismissCallback, logs
 * a close-click event and dismisses the dialog.
 */
package com.lib.mine.dialog

import com.lib.common.kotlin_ext.tagTimestamp
import app.misc.DeferredAction
import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import androidx.datastore.preferences.protobuf.b0
import com.lib.anchor.fragment.PayRouteAction
import com.lib.common.http.api.pay.CreateOrderInfo
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.widget.CommonMainColorButton

class PayButtonClickListener(
    val _view: View,
    val _dialog: PayDialog,
    val _type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (_type) {
            0 -> {
                val uptimeMillis = SystemClock.uptimeMillis()
                var _val = _view

                // Nothing happens unless the value exceeds 500 or the view is Checkable;
                // tagTimestamp is updated only inside the accepted branch.
                if (b0.e(uptimeMillis, _val) > 500L || _val is Checkable) {
                    _val.tagTimestamp = uptimeMillis
                    // The cast throws ClassCastException unless the wired view is a
                    // CommonMainColorButton.
                    var btnView = _val as CommonMainColorButton
                    var c1 = _dialog
                    val payInfo = c1.payData
                    // selectedIndex indexes payPackage directly, so it must lie within that list
                    // whenever payData is set, or the click throws IndexOutOfBoundsException.
                    val selectIndex = c1.selectedIndex
                    payInfo?.let { payInfo ->
                        val payWay = payInfo.payWay
                        // The event is logged only when payWay is non-null, but the order below is
                        // still created when payWay is null.
                        if (payWay != null) {
                            val basePrice = payInfo.payPackage[selectIndex].priceWithSymbol
                            val anchorId = c1.anchorId
                            val entranceFrom = c1.fromSource
                            val robotType = c1.botType
                            val isRobot = c1.isBot
                            // Here "match" also blanks anchor_type, unlike in GemStoreDialog;
                            // fromSource "match" with isBot true logs "", while any unlisted
                            // source with isBot true logs "bot".
                            val anchorType = when (entranceFrom) {
                                "vipcenter", "gemcenter", "match", "discover" -> ""
                                else -> if (isRobot) "bot" else "anchor"
                            }
                            AnalyticsTracker.track(
                                mapOf(
                                    "action" to if (c1.isVip) "pay_vip_payment_buy_dialogclick"
                                    else "pay_gem_payment_buy_dialogclick",
                                    "pay_from" to entranceFrom,
                                    "anchor_id" to anchorId,
                                    "pay_type" to payWay,
                                    "anchor_type" to anchorType,
                                    "bot_type" to robotType,
                                    "price" to basePrice,
                                    "is_systemmatch" to c1.isSystemMatch,
                                    "is_systemcall" to c1.isSystemCall
                                )
                            )
                        }
                    }

                    payInfo?.let {
                        val productId = it.payPackage[selectIndex].productId
                        // loadingDialog is a Lazy here, so .value creates the dialog on first use
                        // before showing it.
                        c1.loadingDialog.value.show()
                        // The order takes the dialog's sourceTag, isVip and isSubscription and the
                        // selected package's priceWithSymbol, where GemStoreDialog passes fixed
                        // values.
                        val orderInfo = CreateOrderInfo(
                            productId,
                            c1.fromSource,
                            c1.sourceTag,
                            c1.anchorId,
                            it.payWay,
                            it.payPackage[selectIndex].priceWithSymbol,
                            c1.botType,
                            "",
                            c1.isVip,
                            c1.isSubscription,
                            c1.isBot,
                            c1.isSystemMatch,
                            c1.isSystemCall,
                            ""
                        )
                        // The order is handed over the same way as in GemStoreDialog.createOrder:
                        // written to the shared orderInfo property, then read back with !!.
                        com.lib.common.http.api.pay.orderInfo = (orderInfo)
                        c1.viewModel.createOrder(
                            com.lib.common.http.api.pay.orderInfo!!,
                            PayRouteAction(c1, it, productId),
                            DeferredAction(c1, 16)
                        )
                    }
                }
            }

            else -> {
                val uptimeMillis = SystemClock.uptimeMillis()
                var _val = _view

                if (b0.e(uptimeMillis, _val) > 500L || _val is Checkable) {
                    _val.tagTimestamp = uptimeMillis
                    // The cast throws ClassCastException unless the close view is an ImageView.
                    var closeButton = _val as ImageView
                    var _this = _dialog
                    val dismissCallback = _this.dismissCallback
                    // The dismiss callback runs first, before the close event is logged and before
                    // dismiss is called.
                    if (dismissCallback != null) {
                        dismissCallback.invoke()
                    }
                    // Close analytics need both payData and payWay; without them nothing is
                    // logged, but the dialog still closes.
                    val payInfo = _this.payData
                    payInfo?.let { payInfo ->
                        val payWay = payInfo.payWay
                        if (payWay != null) {
                            val basePrice =
                                payInfo.payPackage[_this.selectedIndex].priceWithSymbol
                            val anchorId = _this.anchorId
                            val entranceFrom = _this.fromSource
                            val robotType = _this.botType
                            val isRobot = _this.isBot
                            val anchorType = when (entranceFrom) {
                                "vipcenter", "gemcenter", "match", "discover" -> ""
                                else -> if (isRobot) "bot" else "anchor"
                            }
                            AnalyticsTracker.track(
                                mapOf(
                                    "action" to if (_this.isVip) "pay_vip_payment_close_dialogclick"
                                    else "pay_gem_payment_close_dialogclick",
                                    "pay_from" to entranceFrom,
                                    "anchor_id" to anchorId,
                                    "pay_type" to payWay,
                                    "anchor_type" to anchorType,
                                    "bot_type" to robotType,
                                    "price" to basePrice,
                                    "is_systemmatch" to _this.isSystemMatch,
                                    "is_systemcall" to _this.isSystemCall
                                )
                            )
                        }
                    }
                    // Reached on every accepted close click, whatever payData held.
                    _dialog.dismiss()
                }
            }
        }
    }
}
