/*
 * Wraps the pay endpoints for a screen. Each method builds a body with CommonParams and runs the
 * call through the shared request helper, whose success lambda gets the reply data. The result
 * goes to the caller's callbacks. The scenes value picks the coin package list: 1 gives the
 * regular packages, 2 the discounted ones. createOrder also stores the order in the global
 * orderInfo, and observeState ties a coin change subscription to the view model's scope.
 */
package com.lib.common.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lib.common.component.request
import com.lib.common.http.api.pay.CreateOrderData
import com.lib.common.http.api.pay.CreateOrderInfo
import com.lib.common.http.api.pay.PayApi
import com.lib.common.http.api.pay.PayData
import com.lib.common.http.api.pay.PayToastBean
import com.lib.common.http.api.pay.orderInfo
import com.lib.common.http.getAPI
import com.lib.common.utils.Bus
import com.lib.common.utils.CommonParams
import com.lib.common.entity.UserCoinChange

/**
 * Pay view model of a screen: the coin packages, the VIP packages, the discount offers, the
 * recharge pop-up check and the order creation.
 */
class ActivityViewModel : ViewModel() {

    /**
     * Loads the coin packages (one PayData per pay way). [onSuccess] gets the list; [onError] runs
     * when the request failed.
     */
    fun request(onError: () -> Any?, onSuccess: (List<PayData>) -> Unit) {
        // This three-argument call resolves to the imported request helper, not to this
        // two-argument method. Unlike loadPayMethods and loadPayData, this method takes the error
        // callback first.
        request(
            { getAPI<PayApi>().newPayCpm(CommonParams.buildRequestBody(mapOf("scenes" to 1))) },
            { data, _ -> onSuccess(data) },
            { onError() }
        )
    }

    /** The same as [request]. */
    fun fetchPayData(onError: () -> Any?, onSuccess: (List<PayData>) -> Unit) = request(onError, onSuccess)

    /** Loads the discounted coin packages offered after a refused payment. */
    fun loadPayMethods(onSuccess: (List<PayData>) -> Any?, onError: () -> Any?) {
        request(
            { getAPI<PayApi>().newPayCpm(CommonParams.buildRequestBody(mapOf("scenes" to 2))) },
            { data, _ -> onSuccess(data) },
            { onError() }
        )
    }

    /** Loads the VIP packages of scene [scenes]. */
    fun loadPayData(scenes: Int, onSuccess: (List<PayData>) -> Any?, onError: () -> Any?) {
        // scenes is sent as given, to the VIP package endpoint rather than the coin one used
        // above.
        request(
            { getAPI<PayApi>().newPayVipPkg(CommonParams.buildRequestBody(mapOf("scenes" to scenes))) },
            { data, _ -> onSuccess(data) },
            { onError() }
        )
    }

    /**
     * Asks whether the recharge (type 2) or VIP (type 1) pop-up is due after the user closed it
     * [count] times; [onResult] gets the answer, [onError] runs when the request failed.
     */
    fun showRechargePopup(count: Int, type: Int, onError: () -> Any?, onResult: (PayToastBean) -> Any?) {
        // count and type are sent unchanged. For example, count 3 with type 2 asks whether the
        // recharge pop-up is due after three closings.
        request(
            { getAPI<PayApi>().vipToast(CommonParams.buildRequestBody(mapOf("count" to count, "type" to type))) },
            { data, _ -> onResult(data) },
            { onError() }
        )
    }

    /**
     * Creates the order of [info]; it is kept in [orderInfo] with the order number for the
     * purchase reports.
     */
    fun createOrder(info: CreateOrderInfo, onSuccess: (CreateOrderData) -> Any?, onError: () -> Any?) {
        // Each info field maps to one snake_case key of the body.
        val body = CommonParams.buildRequestBody(
            mapOf(
                "product_id" to info.productId,
                "from_source" to info.fromSource,
                "payment_type" to info.paymentType,
                "action_uid" to info.actionUid,
                "pay_type" to info.payType,
                "price" to info.price,
                "bot_type" to info.botType,
                "is_vip" to info.isVip,
                "is_subscription" to info.isSubscription,
                "is_robot" to info.isRobot,
                "is_system_match" to info.isSystemMatch,
                "is_system_call" to info.isSystemCall,
                "extra" to info.extra
            )
        )
        request(
            { getAPI<PayApi>().createOrder(body) },
            { data, _ ->
                info.orderNo = data.orderId
                // orderNo is set on info before it is stored, so readers of orderInfo see the
                // server's order id. A failed creation leaves orderInfo as it was.
                orderInfo = info
                onSuccess(data)
            },
            { onError() }
        )
    }

    /** Runs [onChange] on every coin balance change while this view model lives. */
    fun observeState(onChange: (UserCoinChange) -> Unit) {
        // Registered on viewModelScope, so the subscription ends when the view model is cleared.
        Bus.EventBus.with<UserCoinChange>("event_live_user_coin_change").register(viewModelScope, onChange)
    }

    /** Runs [event] (a main-screen action such as reloading the user). */
    fun dispatch(event: () -> Any?) {
        // Runs synchronously on the calling thread and does nothing else.
        event()
    }
}
