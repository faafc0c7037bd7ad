/*
 * Bundles seven two-argument result handlers into one callback type, where kind picks the branch
 * and target is cast to the object that branch updates. Kind 0 handles a video ping reply. Kinds 1
 * and any kind above 5 publish loaded data to LiveData. Kinds 2 and 3 fill the limited-offer pay
 * panel for the chosen index, and kinds 4 and 5 report a pay result.
 */
package com.lib.live.viewmodel

import app.common.utils.setVisibleOrGone
import com.lib.base.ext.ThreadUtils
import com.lib.common.http.api.live.VideoPingData
import com.lib.common.http.api.login.LoginUserBean
import com.lib.common.http.api.main.MainConfigBean
import com.lib.common.utils.Bus.EventBus
import com.lib.common.utils.AnalyticsTracker
import com.lib.login.viewmodel.LoginViewModel
import com.lib.mine.activity.GemStoreActivity
import com.lib.mine.activity.LimitedPackageClickListener
import com.lib.mine.dialog.GemStoreDialog
import com.lib.pay.GooglePayActivity
import com.selretor.meet.MainViewModel


import kotlin.Pair

/** Two-argument callback whose behaviour is chosen by [kind]; [target] is the object it acts on. */
class ViewModelResultAction(
    val target: Any,
    val kind: Int
) : (Any?, Any?) -> Any? {

    /**
     * Each branch casts p1, p2 and target to the types it expects, so a kind paired with the wrong
     * arguments throws ClassCastException. Every branch returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val data = p1 as VideoPingData
            p2 as Boolean
            // A ping reply without resp is ignored: pingSucceeded is left unchanged and nothing is
            // tracked or posted.
            if (data.resp != null) {
                val vm = target as LiveViewModel
                vm.pingSucceeded = true
                AnalyticsTracker.track(
                    mapOf(
                        Pair("action", "dev_call_ping_success"),
                        Pair("call_id", data.resp.callID)
                    )
                )
                // The resp object is posted globally on the live_video_start channel, after the
                // success is tracked.
                EventBus.with<Any>("live_video_start").postGlobal(data.resp)
            }
            Unit
        }
        1 -> {
            val data = p1 as LoginUserBean
            p2 as Boolean
            val vm = target as LoginViewModel
            // LiveData.value may only be set on the main thread, so other threads use postValue,
            // which delivers the value later.
            if (ThreadUtils.isMainThread) {
                vm.userLiveData.value = data
            } else {
                vm.userLiveData.postValue(data)
            }
            Unit
        }
        2 -> {
            p1 as String
            val type = p2 as Int
            val vm = target as GemStoreActivity
            // p2 is an index into items. getOrNull returns null when it is out of range, for
            // example 5 with three items, and then the branch does nothing.
            val matched = vm.items.getOrNull(type)
            val payPackage = matched?.payPackage
            if (payPackage != null) {
                // Direct indexing is in range here because getOrNull already found an item at this
                // index.
                val limit = vm.items[type].limitedPayPackage
                // The limit panel is hidden when no limited package exists. The call inside the
                // block shows it again.
                vm.binding.clLimit.setVisibleOrGone(limit != null)
                if (limit != null) {
                    vm.binding.clLimit.setVisibleOrGone(true)
                    // With coinPreferentialRatio 20 the badge reads "20% OFF".
                    val text = "${limit.coinPreferentialRatio}% OFF"
                    vm.binding.discountText.setText(text)
                    vm.binding.coinText.setText(limit.coinShow.toString())
                    val price = "Only ${limit.priceWithSymbol}"
                    vm.binding.priceText.setText(price)
                    vm.binding.buyButton.setOnClickListener(
                        LimitedPackageClickListener(vm.binding.buyButton, vm, type, limit, 0)
                    )
                }
                // The package list is submitted whether or not a limited offer exists.
                vm.adapter.submitList(payPackage)
            }
            Unit
        }
        3 -> {
            p1 as String
            val type = p2 as Int
            val vm = target as GemStoreDialog
            val list = vm.payDataList
            // A null payDataList, or an index with no package, leaves the dialog unchanged.
            if (list != null) {
                val current = list.getOrNull(type)
                val payPackage = current?.payPackage
                if (payPackage != null) {
                    // The limited package is looked up through getOrNull again on a fresh read of
                    // payDataList, not by direct indexing as in kind 2.
                    val limit = vm.payDataList?.let { it.getOrNull(type) }?.limitedPayPackage
                    vm.viewBinding.clLimit.setVisibleOrGone(limit != null)
                    if (limit != null) {
                        vm.viewBinding.clLimit.setVisibleOrGone(true)
                        val text = "${limit.coinPreferentialRatio}% OFF"
                        vm.viewBinding.totalText.setText(text)
                        vm.viewBinding.subtitleText.setText(limit.coinShow.toString())
                        val price = "Only ${limit.priceWithSymbol}"
                        vm.viewBinding.priceText.setText(price)
                        vm.viewBinding.methodList.setOnClickListener(
                            LimitedPackageClickListener(vm.viewBinding.methodList, vm, type, limit, 1)
                        )
                    }
                    vm.adapter.submitList(payPackage)
                }
            }
            Unit
        }
        4 -> {
            val code = p1 as Int
            val msg = p2 as String
            val vm = target as GooglePayActivity
            // The pay result is reported with the activity's own order number before the activity
            // finishes.
            AnalyticsTracker.reportPayResult(code, vm.orderNo, msg)
            vm.finish()
            Unit
        }
        5 -> {
            val code = p1 as Int
            val msg = p2 as String
            // Here target is the order number itself rather than a screen.
            val orderNo = target as String
            AnalyticsTracker.reportPayResult(code, orderNo, msg)
            Unit
        }
        else -> {
            val data = p1 as MainConfigBean
            p2 as Boolean
            val vm = target as MainViewModel
            // Same main-thread rule as kind 1.
            if (ThreadUtils.isMainThread) {
                vm.pendingLiveData.value = data
            } else {
                vm.pendingLiveData.postValue(data)
            }
            Unit
        }
    }
}
