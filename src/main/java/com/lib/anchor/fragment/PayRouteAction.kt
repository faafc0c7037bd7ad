/*
 * A single callable that does one of four steps, chosen by kind. Kinds 0 and 1 fill a call route's
 * Postcard. Kind 2 handles an order that has just been created. Kind 3, and any other value, fills
 * the Google pay route's Postcard. The shared fields change meaning with kind, and each branch
 * casts owner, params and label back to what its constructor passed. Kind 2 builds a kind-3
 * instance for the Google path, and RouteNavigator then invokes it with that route's Postcard.
 */
package com.lib.anchor.fragment

import android.os.Parcelable
import com.alibaba.android.arouter.facade.Postcard
import com.lib.common.entity.CallCommonParams
import com.lib.common.entity.LiveUser
import com.lib.common.http.api.im.ImBusinessBean
import com.lib.common.http.api.live.AnchorBean
import com.lib.common.http.api.pay.CreateOrderData
import com.lib.common.http.api.pay.PayData
import com.lib.common.kotlin_ext.openCashier
import com.lib.common.rong.delegate.SystemMessageDelegate
import com.lib.mine.dialog.DismissCallback2
import com.lib.mine.dialog.PayCloseDialog
import com.lib.mine.dialog.PayDialog
import app.permission.ui.SimpleDialog
import router.RouteNavigator
import kotlin.jvm.internal.Ref

/**
 * owner, params and label are untyped and are only read through the casts in invoke. Inside
 * invoke, the argument params hides this field, so the field must be read as this.params.
 */
class PayRouteAction private constructor(
    val kind: Int,
    val owner: Any?,
    val params: Any,
    val label: Any?
) : ((Any?) -> Any?) {

    constructor(dialog: PayDialog, payData: PayData, productId: String)
            : this(2, dialog, payData, productId)

    constructor(dialog: PayDialog, productId: String, reqData: CreateOrderData)
            : this(3, dialog, reqData, productId)

    /**
     * Kinds 0 and 1 can only be created here, with kind supplied by the caller. The first argument
     * is stored as label.
     */
    constructor(label: Any?, owner: Any?, params: CallCommonParams, kind: Int)
            : this(kind, owner, params, label)

    override fun invoke(params: Any?): Any? {
        when (kind) {
            // label is the click id and owner the AnchorBean. The LiveUser is built from the
            // anchor's fields plus the fixed values "call" and false.
            0 -> {
                val postcard = params as Postcard
                val clickId = label as String
                val user = owner as AnchorBean
                val request = this.params as CallCommonParams
                postcard.withString("data_click_id", clickId)
                postcard.withParcelable(
                    "data_live_user_info", LiveUser(
                        user.age, user.headImage, user.nickName, user.uid, user.userCountry,
                        "call", false, user.isRobot,
                        user.botType, user.costPer
                    )
                )
                postcard.withParcelable(
                    "data_call_common_params",
                    request
                )
                return Unit
            }

            1 -> {
                val request = this.params as CallCommonParams
                val message = label as ImBusinessBean.Data.VideoCallRespDTO
                // Unlike the other branches, this one returns whatever applyProxyCallParams
                // returns instead of Unit. owner must be a Ref.ObjectRef.
                return SystemMessageDelegate.applyProxyCallParams(message, owner as Ref.ObjectRef<*>, request, params as Postcard)
            }

            2 -> {
                // For kind 2, the argument is the created order, not a Postcard.
                val orderInfo = params as CreateOrderData
                val dialog = owner as PayDialog
                val product: PayData = this.params as PayData
                val productId = label as String
                // Copies the order id into the shared orderInfo object. The !! throws
                // NullPointerException if that object has not been set.
                com.lib.common.http.api.pay.orderInfo!!.orderNo = orderInfo.orderId
                val it = dialog.loadingDialog.value as SimpleDialog
                // The loading dialog is dismissed before any of the three payment paths runs.
                it.dismiss()

                // The Google path is chosen when payWay contains the substring "google", and this
                // check is case-sensitive. Otherwise a payType of exactly "UPI" shows a
                // PayCloseDialog, and every other type opens the cashier URL.
                if (product.payWay.contains("google")) {
                    dialog.onPayStart?.invoke()
                    val payRouteAction = PayRouteAction(dialog, productId, orderInfo)
                    RouteNavigator.navigate(
                        path = "/gpay/pay_action",
                        from = dialog.fromSource,
                        block = payRouteAction
                    )
                } else if (orderInfo.payType.isNullOrEmpty().not() && orderInfo.payType == "UPI") {
                    val payment = orderInfo.payment
                    // get throws if selectedIndex is outside the package list. If payData or
                    // payPackage is null, the price passed on is null.
                    val currentPackage = dialog.payData?.payPackage?.get(dialog.selectedIndex)
                    val payCloseDialog = PayCloseDialog(
                        dialog.context, payment, dialog.anchorId,
                        dialog.isSubscription, dialog.isBot,
                        dialog.botType, dialog.fromSource,
                        currentPackage?.priceWithSymbol, dialog.isSystemMatch, dialog.isSystemCall
                    )
                    payCloseDialog.setCanceledOnTouchOutside(false)
                    // Outside taps and back presses cannot close this dialog, so it closes only
                    // through its own dismiss.
                    payCloseDialog.setCancelable(false)
                    payCloseDialog.setOnDismissListener(DismissCallback2(dialog, 0))
                    payCloseDialog.show()
                } else {
                    dialog.onPayStart?.invoke()
                    val currentPackage = dialog.payData?.payPackage?.get(dialog.selectedIndex)
                    openCashier(
                        dialog.context, dialog.isSubscription, orderInfo.cashierUrl,
                        dialog.fromSource, dialog.isBot, dialog.botType,
                        dialog.anchorId, currentPackage?.priceWithSymbol, dialog.isSystemMatch, dialog.isSystemCall
                    )
                }

                // The PayDialog is dismissed on all three paths, each time after the next screen
                // or dialog has been started.
                dialog.dismiss()
                return Unit
            }

            else -> {
                val postcard = params as Postcard
                val payDialog = owner as PayDialog
                val id = label as String
                val loading = this.params as CreateOrderData
                // The product type is 1 for a subscription and 2 otherwise. The order number is
                // the orderId of the order created in kind 2.
                postcard.withInt("data_product_type", if (payDialog.isSubscription) 1 else 2)
                postcard.withString("data_product_id", id)
                postcard.withString("data_order_no", loading.orderId)
                return Unit
            }
        }
    }
}
