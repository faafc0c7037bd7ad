/*
 * A one-argument callback whose behavior is picked by caseType. It receives a value from the
 * caller, such as a result list, a network error, a permission answer or an ARouter Postcard, and
 * combines it with two captured untyped values that each branch casts. Most branches update a
 * fragment, view model or shared AnchorListHelper state and then call a captured callback. Case 3
 * returns a value, and every other branch returns Unit. The list branches share AnchorListHelper's
 * page counter and cache with the other list code.
 */
package com.lib.anchor.ext

import com.alibaba.android.arouter.facade.Postcard
import com.lib.anchor.fragment.AnchorListFragment
import com.lib.common.http.api.im.ImBusinessBean
import com.lib.common.rong.delegate.SystemMessageDelegate
import com.lib.common.utils.UserSession
import com.lib.main.ext.PayMethodListCallback
import com.lib.main.ext.ReportClickAction
import com.lib.main.ext.SignGuideEnterAction
import app.ui.binding3.MineFragmentBinding

class AnchorEventDispatcher(
    private val caseType: Int,
    private val firstArg: Any?,
    private val secondArg: Any?,
) : (Any?) -> Any? {

    /**
     * This maps to case 1 and stores onFinished as firstArg and the fragment as secondArg, the
     * order case 1's casts expect.
     */
    constructor(fragment: AnchorListFragment, onFinished: () -> Any?) : this(1, onFinished, fragment)

    override fun invoke(value: Any?): Any? {
        when (caseType) {
            0 -> {
                // Re-selecting the anchor tab scrolls to the top and reloads the first page
                val event = value as com.lib.common.tab.MainTab
                // The ObjectRef is shared across calls and holds the last tab seen. For example,
                // from Anchor to Match it stamps createTime and then stores Match. From Match to
                // Match again nothing happens.
                val ref = firstArg as kotlin.jvm.internal.Ref.ObjectRef<com.lib.common.tab.MainTab?>
                val fragment = secondArg as com.lib.anchor.fragment.AnchorListFragment
                if (ref.element != event) {
                    // Leaving the Anchor tab stamps createTime with the current time.
                    if (ref.element == com.lib.common.tab.MainTab.Anchor) {
                        fragment.anchorViewModel.createTime = System.currentTimeMillis()
                    }
                    ref.element = event
                } else if (ref.element == com.lib.common.tab.MainTab.Anchor) {
                    fragment.binding.recyclerView.scrollToPosition(0)
                    fragment.binding.refreshLayout.isRefreshing = true
                    com.lib.anchor.ext.AnchorListHelper.loadFirstPage(fragment)
                }
            }
            1 -> {
                // This branch handles the result of a first-page load.
                val beans = value as List<com.lib.common.http.api.live.AnchorBean>
                val fragment = secondArg as com.lib.anchor.fragment.AnchorListFragment
                val onFinished = firstArg as () -> Any?
                com.lib.anchor.ext.AnchorListHelper.page = 1
                com.lib.anchor.ext.AnchorListHelper.cachedBeans.clear()
                com.lib.anchor.ext.AnchorListHelper.cachedBeans.addAll(beans)
                // The cache and reportUids get every bean, but the list shows only beans whose
                // isScreen is false.
                val info = beans.filter { return@filter !it.isScreen }
                fragment.stateView.submit(info)
                com.lib.anchor.ext.AnchorListHelper.reportUids(beans)
                fragment.stateView.selected.clear()
                (fragment.adapter.value as com.chad.library.adapter4.QuickAdapterHelper).trailingLoadState =
                    com.chad.library.adapter4.loadState.LoadState.NotLoading(beans.size < 10)
                fragment.binding.refreshLayout.isRefreshing = false
                onFinished()
            }
            2 -> {
                val error = value as com.lib.common.http.Errors.NetworkError
                val viewModel = firstArg as com.lib.anchor.viewmodel.AnchorListViewModel
                val onFailed = secondArg as () -> Any?
                viewModel.loading = false
                onFailed()
            }
            3 -> {
                val postcard = value as Postcard
                val callParams = secondArg as com.lib.common.entity.CallCommonParams
                val videoCall = firstArg as ImBusinessBean.Data.VideoCallRespDTO
                // This branch's result, from applyCallUserParams, is the only value this
                // dispatcher returns.
                return SystemMessageDelegate.applyCallUserParams(videoCall, callParams, postcard)
            }
            4 -> {
                val permissionGranted = value as Boolean
                val context = firstArg as android.content.Context
                val block = secondArg as () -> Any?
                if (permissionGranted || com.lib.common.utils.NotificationPermissionHelper.hasCameraAndMicPermission(context)) {
                    block()
                }
            }
            5 -> {
                val permissionGranted = value as Boolean
                val fragment = firstArg as com.lib.connect.fragment.MatchSearchFragment
                val callCommonParams = secondArg as com.lib.common.entity.CallCommonParams
                if (permissionGranted
                    || com.lib.common.utils.NotificationPermissionHelper.hasCameraAndMicPermission(fragment.requireContext())
                ) {
                    fragment.startSearch(callCommonParams)
                }
            }
            6 -> {
                val jumpPostcard = value as com.alibaba.android.arouter.facade.Postcard
                val info = firstArg as com.lib.connect.entity.MatchUserInfo
                val fragment = secondArg as com.lib.connect.fragment.MatchSuccessFragment
                // The caller's own avatar comes from UserSession, while the second avatar, name,
                // robot fields and uid (turned into a string) come from the matched user.
                jumpPostcard.withString("data_user_avatar1", UserSession.getHeadImage())
                jumpPostcard.withString("data_user_avatar2", info.avatar)
                jumpPostcard.withString("data_user_name", info.name)
                jumpPostcard.withBoolean("data_is_robot", info.isRobot)
                jumpPostcard.withString("data_robot_type", info.robotType)
                jumpPostcard.withString("data_uid", info.uid.toString())
                // The fragment's current card index goes along as the position.
                jumpPostcard.withInt("data_position", fragment.currentIndex)
            }
            7 -> {
                val liveGiftInfo = value as com.lib.common.entity.LiveGiftInfo
                val liveGiftBean = firstArg as com.lib.common.entity.LiveGiftBean
                val fragment = secondArg as com.lib.gift.GiftFragment
                // The bean is attached before pendingCallback runs, so the callback sees the full
                // info.
                liveGiftInfo.liveGiftBean = liveGiftBean
                val results = fragment.pendingCallback
                if (results != null) {
                    results(liveGiftInfo)
                }
                // A dynamic gift that is already cached is played at once through the dynamic
                // event. An uncached one goes through cacheAndSendGift, and a static gift uses the
                // static event.
                if (liveGiftBean.isDynamicGift) {
                    app.common.DebugLog.logDebug(" --> isGiftCached = " + liveGiftBean.isGiftCached)
                    if (liveGiftBean.isGiftCached) {
                        com.lib.common.utils.Bus.EventBus.with<Any>("event_live_play_dynamic_gift").postGlobal(liveGiftInfo)
                    } else {
                        com.lib.gift.util.CacheGiftUtil.cacheAndSendGift(liveGiftInfo)
                    }
                } else {
                    com.lib.common.utils.Bus.EventBus.with<Any>("event_live_play_static_gift").postGlobal(liveGiftInfo)
                }
            }
            8 -> {
                val permissionGranted = value as Boolean
                val fragment = firstArg as com.lib.im.fragment.FollowListFragment
                val userInfo = secondArg as com.lib.common.http.api.login.UserInfo
                if (permissionGranted
                    || com.lib.common.utils.NotificationPermissionHelper.hasCameraAndMicPermission(fragment.requireContext())
                ) {
                    fragment.startCall(userInfo)
                }
            }
            9 -> {
                val error = value as com.lib.common.http.Errors.NetworkError
                val viewModel = firstArg as com.lib.live.viewmodel.AnswerViewModel
                val onFailure = secondArg as () -> Any?
                viewModel.answerRefused = false
                onFailure()
            }
            10 -> {
                val error = value as com.lib.common.http.Errors.NetworkError
                val viewModel = firstArg as com.lib.live.viewmodel.AnswerViewModel
                val onFailure = secondArg as (Any?, Any?) -> Any?
                viewModel.answerAccepted = false
                onFailure(error.code, error.errorMessage)
            }
            11 -> {
                val error = value as com.lib.common.http.Errors.NetworkError
                val viewModel = firstArg as com.lib.live.viewmodel.LiveViewModel
                val onFailure = secondArg as (Any?, Any?) -> Any?
                viewModel.isRequestingCall = false
                onFailure(error.code, error.errorMessage)
            }
            12 -> {
                val paySettings = value as com.lib.common.http.api.pay.PayToastBean
                val activity = firstArg as com.lib.main.MainActivity
                val reportData = secondArg as com.lib.common.entity.ReportData
                // When toast is false the pay-method load is skipped and only the sign guide
                // opens, keyed by fromSource.
                if (paySettings.toast) {
                    val fromSource = reportData.fromSource
                    val actionUid = reportData.actionUid
                    val robot = reportData.isRobot
                    val robotType = reportData.robotType
                    val proxyIm = reportData.isProxyIm
                    val proxyCall = reportData.isProxyCall
                    // The same ReportClickAction instance is handed to both the pay-method
                    // callback and SignGuideEnterAction.
                    val reportClick = ReportClickAction(activity, reportData, 1)
                    activity.getPayViewModel().loadPayMethods(
                        PayMethodListCallback(fromSource, actionUid, robot, robotType, proxyIm, proxyCall, reportClick, activity),
                        SignGuideEnterAction(0, reportClick)
                    )
                } else {
                    com.lib.main.ext.SignGuideHelper.showSignGuide(activity, reportData.fromSource)
                }
            }
            13 -> {
                val previewIntent = value as com.alibaba.android.arouter.facade.Postcard
                val albumList = firstArg as List<android.os.Parcelable?>
                val fragment = secondArg as com.lib.mine.fragment.AnchorInfoFragment
                // The click position is always 0.
                previewIntent.withInt("data_album_click_pos", 0)
                // withParcelableArrayList needs an ArrayList, so the list is copied into one.
                previewIntent.withParcelableArrayList("data_common_preview_list", java.util.ArrayList(albumList))
                previewIntent.withInt("data_user_id", fragment.viewModel.anchorId)
                // Without userInfo the numeric fields fall back to 0, the strings to empty and the
                // flags to false.
                previewIntent.withInt("data_cost_per", fragment.viewModel.userInfo?.costPer ?: 0)
                previewIntent.withBoolean("DATA_IS_SHOW_NEXT", fragment.viewModel.isShowNext)
                previewIntent.withParcelable("data_video_preview", com.lib.common.entity.LaunchVideoPreviewData(
                    anchorId = fragment.viewModel.anchorId,
                    nickName = fragment.viewModel.userInfo?.nickName.orEmpty(),
                    headImage = fragment.viewModel.userInfo?.headImage.orEmpty(),
                    age = fragment.viewModel.userInfo?.age ?: 0,
                    country = fragment.viewModel.userInfo?.userCountry,
                    costPer = fragment.viewModel.userInfo?.costPer ?: 0,
                    isRobot = fragment.viewModel.userInfo?.isRobot == true,
                    isNormalUser = fragment.viewModel.userInfo?.isNormalUser() == true,
                    isFollow = fragment.viewModel.userInfo?.isFollow == true,
                    botType = fragment.viewModel.userInfo?.botType.orEmpty(),
                    apStatus = fragment.viewModel.userInfo?.apStatus ?: 0,
                    realAnchorId = fragment.viewModel.userInfo?.realAnchorId ?: 0,
                    robotType = fragment.viewModel.userInfo?.botType.orEmpty()
                ))
            }
            14 -> {
                val date = value as kotlin.String
                val binding = firstArg as MineFragmentBinding
                val fragment = secondArg as com.lib.mine.fragment.CoinRecordFragment
                // Every "-" becomes "/", so "a-b-c" shows as "a/b/c".
                val normalizedDate = date.replace("-", "/", false)
                binding.titleText.text = normalizedDate
                // Both ends of the Period are the same text, read back from the title view, so the
                // range covers that single value.
                fragment.viewModel.period = com.lib.common.http.model.common.Period(binding.titleText.text as String, binding.titleText.text as String)
                // Records reload after the period is set, so the new period is used.
                fragment.viewModel.loadCoinRecords(fragment.binding.refreshLayout)
            }
            else -> {
                val error = value as com.lib.common.http.Errors.NetworkError
                val viewModel = firstArg as com.lib.mine.viewmodel.AnchorInfoViewModel
                val onFail = secondArg as () -> Any?
                viewModel.giftList.clear()
                onFail()
            }
        }
        return Unit
    }
}
