/*
 * Handles the result of creating an order by sending the user down one of three payment paths,
 * either for the gem store page (optionPos 0) or for the gem store dialog (any other value). Each
 * branch stores the new order id in the shared orderInfo and dismisses the host's loading dialog.
 * It then picks a path: route navigation when the item's payWay contains "google", a
 * non-cancelable PayCloseDialog when the order's payType is "UPI", and openCashier otherwise. The
 * page branch passes the fixed source "gemcenter" and empty values, while the dialog branch passes
 * the dialog's fromSource and report data.
 */
package com.lib.mine.activity

import com.lib.common.http.api.pay.CreateOrderData
import com.lib.common.http.api.pay.PayData
import com.lib.common.kotlin_ext.openCashier
import com.lib.mine.dialog.GemStoreDialog
import com.lib.mine.dialog.PayCloseDialog
import router.RouteNavigator

class CreateOrderCallback(
    private val host: Any,
    private val item: PayData,
    private val payType: Int,
    private val payPrice: String,
    private val itemName: String,
    private val optionPos: Int,
) : (CreateOrderData) -> Unit {

    override fun invoke(cd: CreateOrderData) {
        when (optionPos) {
            0 -> {
                // This cast smart-casts host for the lines below; a host of another type throws
                // ClassCastException here.
                host as GemStoreActivity
                // The order number is stored before a payment path is chosen. com.lib.common.http.api.pay.orderInfo must
                // not be null here, or this throws.
                com.lib.common.http.api.pay.orderInfo!!.orderNo = cd.orderId
                host.loadingDialog.dismiss()

                // The checks run in order, so a payWay containing "google" wins even when payType
                // is "UPI".
                if (item.payWay.contains("google")) {
                    RouteNavigator.navigate(
                        "/gpay/pay_action",
                        "gemcenter",
                        OrderPostcardConfigurer(itemName, cd, 0)
                    )
                } else if (!cd.payType.isNullOrEmpty() && cd.payType == "UPI") {
                    // The price is payPrice when it is not empty, else the priceWithSymbol of the
                    // package at index payType. This path indexes with !! and [], so a null
                    // payPackage or an out-of-range payType throws here, while the cashier path
                    // uses ?. and passes null instead.
                    PayCloseDialog(
                        host,
                        cd.payment,
                        "",
                        false,
                        false,
                        "",
                        "gemcenter",
                        if (payPrice.isEmpty()) item.payPackage!![payType].priceWithSymbol else payPrice,
                        false,
                        false
                    ).apply {
                        // Neither an outside touch nor the back key can close this payment dialog.
                        setCanceledOnTouchOutside(false)
                        setCancelable(false)
                    }.also {

                        it.show()
                    }
                } else {
                    // cashier
                    openCashier(
                        host,
                        false,
                        cd.cashierUrl,
                        "gemcenter",
                        false,
                        "",
                        "",
                        if (payPrice.isEmpty()) item.payPackage?.get(payType)?.priceWithSymbol else payPrice,
                        false,
                        false
                    )
                }
            }

            else -> {
                // Any optionPos other than 0 expects a GemStoreDialog; PayCloseDialog and
                // openCashier receive the dialog's context, not the dialog itself.
                host as GemStoreDialog
                com.lib.common.http.api.pay.orderInfo!!.orderNo = cd.orderId
                host.loadingDialog.dismiss()

                if (item.payWay.contains("google")) {
                    // OrderPostcardConfigurer gets option 1 here and 0 in the page branch; both
                    // add the same extras.
                    RouteNavigator.navigate(
                        "/gpay/pay_action",
                        host.fromSource,
                        OrderPostcardConfigurer(itemName, cd, 1)
                    )

                } else {
                    // reportData supplies the actionUid, robot flags and proxy flags, which are
                    // passed by position and in a different argument order to PayCloseDialog than
                    // to openCashier.
                    val info = host.reportData
                    if (!cd.payType.isNullOrEmpty() && cd.payType == "UPI") {
                        PayCloseDialog(
                            host.context,
                            cd.payment,
                            info.actionUid,
                            false,
                            info.isRobot,
                            info.robotType,
                            host.fromSource,
                            if (payPrice.isEmpty()) item.payPackage!![payType].priceWithSymbol else payPrice,
                            info.isProxyIm,
                            info.isProxyCall
                        ).apply {
                            setCanceledOnTouchOutside(false)
                            setCancelable(false)
                        }.show()
                    } else {
                        // cashier
                        openCashier(
                            host.context,
                            false,
                            cd.cashierUrl,
                            host.fromSource,
                            info.isRobot,
                            info.robotType,
                            info.actionUid,
                            if (payPrice.isEmpty()) item.payPackage?.get(payType)?.priceWithSymbol else payPrice,
                            info.isProxyIm,
                            info.isProxyCall
                        )
                    }
                }
            }
        }
    }

}
