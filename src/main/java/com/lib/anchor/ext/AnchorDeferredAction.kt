/*
 * A zero-argument callable that runs one of several UI and payment steps, picked by caseId, on two
 * captured untyped values that each branch casts to the types it needs. A caseId paired with the
 * wrong arguments fails with a cast exception only when invoke runs, not when the object is built.
 * Every numbered branch returns Unit; only the fallback branch returns a value, the result of
 * CombView.bindTo.
 */
package com.lib.anchor.ext

import com.lib.common.kotlin_ext.showToast
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.android.billingclient.api.Purchase
import com.lib.anchor.fragment.AnchorListFragment
import com.lib.common.entity.LiveGiftBean
import com.lib.common.http.api.im.ImBusinessBean
import com.lib.common.modules.match.IMatchProvider
import com.lib.common.tab.MainTab
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.widget.BottomLoadingView
import com.lib.connect.fragment.MatchSuccessFragment
import com.lib.gift.GiftFragment
import com.lib.live.widget.CombView
import com.lib.main.MainActivity
import com.lib.pay.GooglePayActivity
import com.lib.pay.GooglePayForegroundBinder
import util.DimenUtils

class AnchorDeferredAction(
    private val caseId: Int,
    private val firstArg: Any?,
    private val secondArg: Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        when (caseId) {
            0 -> {
                val fragment = firstArg as AnchorListFragment
                val onFinished = secondArg as () -> Any?
                (fragment.adapter.value as QuickAdapterHelper).trailingLoadState = LoadState.NotLoading(true)
                fragment.binding.refreshLayout.isRefreshing = false
                onFinished()
            }
            1 -> {
                val baseFragment = firstArg as MatchSuccessFragment
                val uid = secondArg as kotlin.String
                val context = baseFragment
                showToast(
                    DimenUtils.getString(context, 2131951768)
                )
                // The blocked uid goes out on the global "event_block_user" channel after the
                // toast is shown.
                com.lib.common.utils.Bus.EventBus.with<Any>("event_block_user").postGlobal(uid)
            }
            2 -> {
                val fragment = firstArg as MatchSuccessFragment
                val loadingOverlay = secondArg as BottomLoadingView
                AnalyticsTracker.track(mapOf(
                    "action" to "match_bot_matchcard_timeout",
                    "bot_id" to fragment.getCurrentUid()
                ))
                // A timeout on the Match tab moves on by removing the current card and then
                // showing the current one again; on any other tab only the loading overlay is
                // cancelled.
                if (fragment.viewModel.currentTab.value == MainTab.Match) {
                    fragment.removeCurrentCard()
                    fragment.showCurrentCard()
                } else {
                    loadingOverlay.cancelLoading()
                }
            }
            3 -> {
                val fragment = firstArg as GiftFragment
                val gift = secondArg as LiveGiftBean
                fragment.sendGift(gift)
            }
            4 -> {
                val resp = firstArg as ImBusinessBean.Data.SignTaskRwdNotify
                val activity = secondArg as MainActivity
                AnalyticsTracker.track(mapOf("action" to "vip_success_claim_dialogclick"))
                val rewards = resp.rewardData
                // With no rewardData only the tracking event fires and no dialog is shown.
                if (rewards != null) {
                    // The provider is looked up through ARouter by its interface class.
                    val matchProvider = ARouter.getInstance().navigation(IMatchProvider::class.java) as IMatchProvider
                    val numTitle = rewards.numTitle
                    val context = activity
                    matchProvider.showFreeCardDialog(context, numTitle, com.lib.main.ext.FreeCardDialogAction(activity, 1))
                }
            }
            5 -> {
                val orderNo = firstArg as String
                val activity = secondArg as GooglePayActivity
                // This branch records the purchase with false and closes the screen; branch 6
                // records it with true and consumes the purchase instead.
                AnalyticsTracker.trackPurchase(orderNo, false)
                activity.finish()
            }
            6 -> {
                val activity = firstArg as GooglePayActivity
                val purchase = secondArg as Purchase
                AnalyticsTracker.trackPurchase(activity.orderNo, true)
                // The consume result goes to a GooglePayForegroundBinder built with the activity
                // and case 2.
                activity.getPayHelper().consumePurchase(GooglePayForegroundBinder(activity, 2), purchase.purchaseToken)
            }
            else -> {
                val context = firstArg as Context
                val view = secondArg as CombView
                // Any caseId above 6 lands here, and its bind result is the only value this
                // callable returns.
                return CombView.bindTo(context, view)
            }
        }
        return Unit
    }
}
