package com.lib.main.ext

import app.common.utils.setVisibleOrGone
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase
import com.lib.anchor.ext.AnchorDeferredAction
import com.lib.anchor.ext.AnchorEventDispatcher
import com.lib.common.component.BaseActivity
import com.lib.common.entity.LiveUser
import com.lib.common.entity.MemberShipFinishEvent
import com.lib.common.entity.PurchaseChange
import com.lib.common.entity.ReportData
import com.lib.common.entity.UserCoinChange
import com.lib.common.entity.VIPChangeResp
import com.lib.common.http.api.im.ImBusinessBean
import com.lib.common.http.api.im.RobotMsg
import com.lib.common.http.api.live.ImReport
import com.lib.common.http.api.live.isMatching
import com.lib.common.http.api.live.matchRequest
import com.lib.common.http.api.pay.orderInfo
import com.lib.common.manager.ManagerFlags
import com.lib.common.modules.match.IMatchProvider
import com.lib.common.preview.PreviewActivity
import com.lib.common.rong.RongYunUtils
import com.lib.common.rong.message.ConversionMessageContent
import com.lib.common.rong.message.CustomMessageContent
import com.lib.common.rong.message.IMMessageType
import com.lib.common.rong.message.PayType
import com.lib.common.rong.message.SimplePayIM
import com.lib.common.rong.message.SimpleText
import com.lib.common.rong.message.toConversionMessage
import com.lib.common.tab.MainTab
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.utils.TimeUtils
import com.lib.common.utils.UserSession
import com.lib.common.viewmodel.CommonViewModel
import com.lib.common.viewmodel.CommonViewModel2
import com.lib.live.activity.ChatLiveActivity
import com.lib.main.MainActivity
import com.lib.main.MainEvent
import app.callbacks.CountdownFinishListener
import app.common.DebugLog
import app.common.KvStore
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.internal.AutomaticAnalyticsLogger
import app.event.TriggerRobotEvent
import com.lib.common.entity.CallAnchorFinishPurchaseEvent
import com.lib.common.entity.SendMsgTriggerRobotEvent
import tasks.DelayedAction
import util.DimenUtils
import io.rong.imlib.model.Message
import io.rong.message.ImageMessage
import io.rong.message.TextMessage
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.util.Calendar
import java.util.Currency

/**
 * Observer callbacks of [MainActivity], dispatched by [caseId].
 */
class MainObserver(private val activity: MainActivity, private val caseId: Int) : (Any?) -> Any? {
    private fun onReceiveMessage(data: Any?) {
        val message = data as Message
        RongYunUtils.getChatUnreadCount { MainObserver(activity, 25).invoke(it) }
        if (message.content is TextMessage) {
            val textMessage = message.content as TextMessage
            val curActivity = ActivityUtils.getTopActivity()
            val uiSafe = (curActivity::class.java != PreviewActivity::class.java &&
                    curActivity::class.java != com.lib.common.activity.preview.PreviewActivity::class.java &&
                    curActivity::class.java != ChatLiveActivity::class.java)
            if (uiSafe) {
                val extra = textMessage.extra
                if (extra != null) {
                    val robotMsg = try {
                        GsonUtils.fromJson(extra, RobotMsg::class.java) as RobotMsg
                    } catch (t: Throwable) {
                        null
                    }
                    if (robotMsg != null && robotMsg.msg_source == 1) {
                        with(activity.musicPlayer) {
                            stop()
                            play(
                                activity.lazyLifecycleCallback.value
                            )
                        }
                    }
                }
            }
        } else if (message.content is ImageMessage) {
            val imageMessage = message.content as ImageMessage
            val curActivity = ActivityUtils.getTopActivity()
            val uiSafe = (curActivity::class.java != PreviewActivity::class.java &&
                    curActivity::class.java != com.lib.common.activity.preview.PreviewActivity::class.java &&
                    curActivity::class.java != ChatLiveActivity::class.java)
            if (uiSafe) {
                val extra = imageMessage.extra
                if (extra != null) {
                    val robotMsg = try {
                        GsonUtils.fromJson(extra, RobotMsg::class.java) as RobotMsg
                    } catch (t: Throwable) {
                        null
                    }
                    if (robotMsg != null && robotMsg.msg_source == 1) {
                        with(activity.musicPlayer) {
                            stop()
                            play(
                                activity.lazyLifecycleCallback.value
                            )
                        }
                    }
                }
            }
        }
        try {
            val fetch = activity.mainViewModel.currentTab.value
            val curActivity = ActivityUtils.getTopActivity() as BaseActivity
            val className = curActivity.pageName
            if (fetch !== MainTab.CHAT && className.value != "ImChatActivity" && className.value != "WaitAnswerActivity" &&
                className.value != "ChatLiveActivity" && !ManagerFlags.isBusy || !AppUtils.isAppForeground()
            ) {
                DebugLog.logDebug("getSimpleUserByIdAsync====>receiveMessage=${message}")
                val tId = message.senderUserId.toInt()
                if (message.content is TextMessage) {
                    val content = message.content as TextMessage
                    SignGuideHelper.showSpecialNotice(
                        tId,
                        activity,
                        content.content
                    )
                } else if (message.content is ImageMessage) {
                    SignGuideHelper.showSpecialNotice(
                        tId,
                        activity,
                        "[Image]"
                    )
                } else if (message.content is CustomMessageContent) {
                    SignGuideHelper.showSpecialNotice(
                        tId,
                        activity,
                        "[Message]"
                    )
                } else if (message.content is ConversionMessageContent) {
                    val currentUid = UserSession.getCurrentUid().toString()
                    var targetId: String? = null
                    if (message.senderUserId == message.targetId) {
                        targetId = if (message.senderUserId != currentUid) {
                            currentUid
                        } else {
                            message.targetId
                        }
                    } else {
                        targetId = message.targetId
                    }
                    val conversionMessage = message.toConversionMessage(currentUid, targetId!!)
                    if (conversionMessage != null) {
                        when (IMMessageType.get(conversionMessage.type)) {
                            IMMessageType.TEXT -> {
                                val testMessage = conversionMessage.data
                                if (testMessage is SimpleText) {
                                    SignGuideHelper.showSpecialNotice(
                                        tId,
                                        activity,
                                        testMessage.text
                                    )
                                }
                            }

                            IMMessageType.IMAGE -> {
                                SignGuideHelper.showSpecialNotice(
                                    tId,
                                    activity,
                                    "[Image]"
                                )
                            }

                            IMMessageType.PAY_IM -> {
                                val value = conversionMessage.data
                                var show = "[Image]"
                                if (value is SimplePayIM) {
                                    if (value.msgType == PayType.VIDEO.value) {
                                        show = "[Video]"
                                    }
                                }
                                SignGuideHelper.showSpecialNotice(
                                    tId,
                                    activity,
                                    show
                                )
                            }

                            else -> {
                                SignGuideHelper.showSpecialNotice(
                                    tId,
                                    activity,
                                    "[Message]"
                                )
                            }
                        }
                    }

                }
            }
        }catch (t:Throwable){

        }
    }

    override fun invoke(data: Any?): Any? {
        when (caseId) {
            0 -> {
                val userCoinChange =  data as UserCoinChange?
                if (userCoinChange != null) {
                    UserSession.setCoin2(userCoinChange.coin)
                    if (userCoinChange.scene == "charge_income_scene") {
                        val targetAnchorId = orderInfo?.actionUid
                        val entrance = orderInfo?.fromSource
                        val gemAmountBase = orderInfo?.price
                        val gemCurrencyCode = orderInfo?.botType
                        val payDuration = orderInfo?.paymentType
                        val paymentLevel = orderInfo?.payType
                        val orderNo = orderInfo?.orderNo
                        val productId = orderInfo?.productId
                        val map = mapOf(
                            "action" to "pay_gem_success",
                            "pay_from" to entrance,
                            "anchor_id" to targetAnchorId,
                            "bot_type" to gemCurrencyCode,
                            "price" to gemAmountBase,
                            "payment_type" to payDuration,
                            "pay_type" to paymentLevel,
                            "order_no" to orderNo,
                            "product_id" to productId,
                        )
                        AnalyticsTracker.track(map)


                        if (userCoinChange.change > 0) {
                            activity.lifecycleScope.launch {
                                notifyCoinChange(userCoinChange)
                            }
                        }

                    }
                }

            }
            1 ->activity.lifecycleScope.launch { reportCallAnchorFinish(data as CallAnchorFinishPurchaseEvent)  }
            2 ->  activity.lifecycleScope.launch { reportRobotMessage(data as SendMsgTriggerRobotEvent)  }
            3 -> {
                val map = data as HashMap<String, Any?>
                val anchorId = map["anchorId"] as Int
                val costPer = map["costPer"] as Int
                val callType = map["callType"] as Int
                val isRobot = map["isRobot"] as Boolean
                val isMatch = map["isMatch"] as Boolean
                val robotType = map["robotType"] as String
                val headerUrl = map["headerUrl"] as String


                activity.lifecycleScope.launch {
                    showAfterCallReport(
                        costPer,
                        activity,
                        isMatch,
                        anchorId,
                        robotType,
                        isRobot,
                        callType,
                        headerUrl
                    )
                }
            }


            4 -> {
                try {
                    activity.lifecycleScope.launch { showReportAfterDelay(activity, data as ReportData) }
                }catch (t:Throwable){
                }
            }

            6 -> {
                val data = data as ImBusinessBean.Data.SignTaskRwdNotify
                if (KvStore.getBoolean("home_ab", true)) {
                    ActivityUtils.finishToActivity(activity, false)

                    activity.binding.tabBar.setPosition(MainTab.Anchor.ordinal)
                } else {
                    ActivityUtils.finishToActivity(activity, false)

                    activity.binding.tabBar.setPosition(MainTab.Match.ordinal)
                }
                (ARouter.getInstance().navigation(IMatchProvider::class.java) as IMatchProvider).showSignTaskRewardDialog(activity, data, AnchorDeferredAction(4, data, activity))
            }

            7 -> {
                val data = data as  MainTab?
                activity.binding.viewSign.setVisibleOrGone(false)
            }

            8 -> {
                try {
                    val count =
                        KvStore.getInt("key_open_member_ship_count_" + UserSession.getCurrentUid(), 0) + 1
                    KvStore.putInt(count, "key_open_member_ship_count_" + UserSession.getCurrentUid())
                    activity.secondaryViewModel.showRechargePopup(
                        count,
                        1,
                        CountdownFinishListener(16),
                        PayResultHandler(activity, data!!)
                    )
                } catch (t: Throwable) {

                }
                try {
                    if (data is MemberShipFinishEvent) {
                        DebugLog.logError("triggerRobot:   "+data.fromSource)
                        UserSession.triggerRobot(data.fromSource,data.uid, "unpaid_call")
                    }
                } catch (t: Throwable) {

                }
            }

            9 -> {
                (activity.playbackViewModelLazy.value as CommonViewModel).getAnchorLvConfig()
            }

            10 -> {
                val  robotSend = data as  TriggerRobotEvent
                val isNormal = try{
                    UserSession.getUser()?.isNormalUser() != false
                }catch (t:Throwable){
                    true
                }
                if (isNormal){
                    val uidInt = try { robotSend.uid.toInt() } catch (t: Throwable) { 0 }
                    activity.mainViewModel.sendNormalRobot(
                        2,
                        uidInt,
                        robotSend.index,
                        robotSend.msg
                    )

                }
            }

            11 -> {
                val count =
                    KvStore.getInt("key_open_coin_recharge_count_" + UserSession.getCurrentUid(), 0) + 1
                KvStore.putInt(count, "key_open_coin_recharge_count_" + UserSession.getCurrentUid())
                val firstDismissTime = KvStore.getLong("key_coin_recharge_first_dismiss_time", 0L)
                if (firstDismissTime != 0L) {
                    // Restart the first-dismiss time when the stored one is not from today
                    val now = System.currentTimeMillis() + TimeUtils.timeOffset
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = now
                    val nowYear = calendar.get(Calendar.YEAR)
                    val nowMonth = calendar.get(Calendar.MONTH)
                    val nowDay = calendar.get(Calendar.DAY_OF_MONTH)
                    calendar.timeInMillis = firstDismissTime
                    val dismissYear = calendar.get(Calendar.YEAR)
                    val dismissMonth = calendar.get(Calendar.MONTH)
                    val dismissDay = calendar.get(Calendar.DAY_OF_MONTH)
                    if (nowYear != dismissYear || nowMonth != dismissMonth || nowDay != dismissDay) {
                        KvStore.putLong(System.currentTimeMillis(), "key_coin_recharge_first_dismiss_time")
                    }
                } else {
                    KvStore.putLong(System.currentTimeMillis(), "key_coin_recharge_first_dismiss_time")
                }
                val reportData = try {
                    data as ReportData
                } catch (t: Throwable) {
                    ReportData("-1", "")
                }
                activity.secondaryViewModel.showRechargePopup(
                    count,
                    2,
                    ReportClickAction(activity, reportData, 0),
                    AnchorEventDispatcher(12, activity, reportData)
                )
            }

            12 -> {
                if (!SignGuideHelper.guideShowing.getAndSet(true)) {
                    activity.runOnUiThread(
                        DelayedAction(
                            11
                        )
                    )
                }
            }
            13->{
                RongYunUtils.getChatUnreadCount { MainObserver(activity, 24).invoke(it) }
            }
            14->{
                activity.secondaryViewModel.dispatch(MainEvent(2))
            }
            15->{
                val liveUser = data as LiveUser
                activity.showABRechargeSuccessDialog(liveUser)
            }
            24->{
                val unReadCount = data as Int
                activity.binding.tabBar.updateChatUnread(unReadCount)
            }
            16-> {
                val currentTab = data as MainTab?
                activity.binding.layoutContent.translationZ = DimenUtils.dpF(0f)
                with(activity.binding.layoutTop) {
                    setPadding(
                        paddingLeft,
                        DimenUtils.dp(24, activity.binding.layoutRoot.context),
                        paddingRight,
                        paddingBottom
                    )
                }
                activity.mainViewModel.signLiveData?.let {
                    val todaySign = it.value
                    val isTodaySignVisible = todaySign?.isShow == true
                    if (isTodaySignVisible){
                        activity.binding.viewSign.setVisibleOrGone(!matchRequest.get() && !isMatching.get())
                    }
                }

            }
            17 -> {
                val currentTab = data as MainTab?
                activity.binding.layoutContent.translationZ = DimenUtils.dpF(0f)
                with(activity.binding.layoutTop) {
                    setPadding(
                        paddingLeft,
                        DimenUtils.dp(24, activity.binding.layoutRoot.context),
                        paddingRight,
                        paddingBottom
                    )
                }
                activity.mainViewModel.signLiveData?.let {
                    val todaySign = it.value
                    val isTodaySignVisible = todaySign?.isShow == true
                    if (isTodaySignVisible){
                        activity.binding.viewSign.setVisibleOrGone(true)
                    }
                }

            }
            25->{
                val unReadCount = data as Int
                activity.binding.tabBar.updateChatUnread(unReadCount)
            }
            26 -> {
                val vipChangeResp = data as VIPChangeResp?
                activity.binding.tabBar.updateNearbyTabVisible()
                CommonViewModel2.onVipChanged()
                activity.mainViewModel.reloadData()
                val targetAnchorId = orderInfo?.actionUid
                val entrance = orderInfo?.fromSource
                val payDuration = orderInfo?.paymentType
                val paymentLevel = orderInfo?.payType
                val gemAmountBase = orderInfo?.price
                val gemCurrencyCode = orderInfo?.botType
                val orderNo = orderInfo?.orderNo
                val productId = orderInfo?.productId


                val map = mapOf(
                    "action" to "pay_vip_success",
                    "pay_from" to entrance,
                    "anchor_id" to targetAnchorId,
                    "payment_type" to payDuration,
                    "pay_type" to paymentLevel,
                    "price" to gemAmountBase,
                    "bot_type" to gemCurrencyCode,
                    "order_no" to orderNo,
                    "product_id" to productId,

                )
                AnalyticsTracker.track(map)
            }

            5 -> {
                val currentTab = data as MainTab?
                activity.binding.layoutContent.translationZ = DimenUtils.dpF(0f)

                with(activity.binding.layoutTop) {
                    setPadding(
                        paddingLeft,
                        DimenUtils.dp(24, activity.binding.layoutRoot.context),
                        paddingRight,
                        paddingBottom
                    )
                }

                activity.binding.viewSign.setVisibleOrGone(false)

            }

            18 -> {
                val currentTab = data as MainTab?
                activity.binding.layoutContent.translationZ = DimenUtils.dpF(0f)


                with(activity.binding.layoutTop) { setPadding(paddingLeft, 0, paddingRight, paddingBottom) }

                activity.binding.viewSign.setVisibleOrGone(false)

            }
            19->{
                activity.binding.viewSign.setVisibleOrGone(false)
            }
            20->{
                isMatching.set(false)
                val todaySign = activity.mainViewModel.signLiveData!!.value

                todaySign?.let {
                    CommonViewModel2.lastSignData = it
                    val match = activity.mainViewModel.currentTab.value ==MainTab.Match && !matchRequest.get()
                    val chat = activity.mainViewModel.currentTab.value == MainTab.CHAT
                    if (match || chat){
                        activity.binding.viewSign.setVisibleOrGone(it.isShow ?: false)
                    }
                }
            }

            21->{
                val message = data as Int
                activity.binding.tabBar.setPosition(message)
            }
            22 -> {
                val imReport = data as ImReport
                activity.mainViewModel.reportIm(imReport)
                val type = imReport.eventId
                val callId = imReport.callId
                val map = mapOf("action" to "imReceive", "type" to type, "call_id" to callId)
                AnalyticsTracker.track(map)
            }
            23->{
                val unReadCount = data as Int
                activity.binding.tabBar.updateChatUnread(unReadCount)
            }
            27->{
                RongYunUtils.getChatUnreadCount { MainObserver(activity, 23).invoke(it) }
            }
            28->{
                return onReceiveMessage(data)
            }
            else ->{
                val payResult  = data as PurchaseChange?
                if (payResult != null){
                    val productId = payResult.productId
                    val price = payResult.price
                    val channel = payResult.channel
                    val dollar = payResult.dollar
                    val is_new_user = payResult.is_new_user
                    val order_no = payResult.order_no
                    DebugLog.logError("productId=$productId price=$price channel=$channel dollar=$dollar orderNo=$order_no")

                    if  (channel=="Google_Ads"){
                        val paramsBundle = Bundle().apply {
                            putString("currency", "USD")
                            putString("transaction_id", "${order_no}")
                            putFloat("value", dollar)
                            val itemList = arrayOf<Parcelable>(Bundle().apply {
                                putString(FirebaseAnalytics.Param.ITEM_ID, productId)
                                putString(FirebaseAnalytics.Param.ITEM_NAME, productId)
                                putInt(FirebaseAnalytics.Param.QUANTITY, 1)
                            })
                            putParcelableArray("items", itemList)
                        }
                        Firebase.analytics.logEvent("purchase", paramsBundle)

                        Firebase.analytics.logEvent(
                            "OrderSuccess",
                            Bundle().apply {
                                putString("pay_productId", productId)
                                putString("pay_value", "${dollar}")
                                putString("pay_orderNo", order_no)
                                putString("pay_currency", "USD")

                                val transactionId = "${order_no}_${System.currentTimeMillis()}"
                                putString("pay_transactionId", transactionId)
                            }
                        )

                    }else{
                        val logger = AppEventsLogger.newLogger(activity)
                        val purchaseAmount = BigDecimal.valueOf(dollar.toDouble())
                        val currency = Currency.getInstance("USD")

                        val params = Bundle().apply {
                            putString("fb_currency", "USD")
                            putString("fb_content_type", "product")
                            putString("fb_num_items", "1")
                            putString("fb_registration_method", "Facebook")
                            putString("fb_description", "${order_no}")
                            putString("fb_content", productId)
                        }

                        if (AutomaticAnalyticsLogger.isImplicitPurchaseLoggingEnabled()) {
                            Log.w(
                                AppEventsLogger::class.java.canonicalName,
                                "You are logging purchase events while auto-logging of in-app purchase is enabled in the SDK. Make sure you don't log duplicate events"
                            )
                        }
                        logger.logPurchase(purchaseAmount, currency,params)
                        val newEvent = AppEventsLogger.newLogger(activity)
                        newEvent.logEvent("OrderSuccess", Bundle().apply {
                            putString("fb_description",
                                "${order_no}_${System.currentTimeMillis()}"+"_${dollar}")
                            putString("fb_content", productId)
                        })
                    }

                    val map = mapOf(
                        "action" to "pay_success",
                        "product_id" to productId,
                        "price" to price,
                        "channel" to channel,
                        "dollar" to dollar,

                        "is_new_user" to is_new_user,
                        "order_no" to order_no    )
                    AnalyticsTracker.track(map)
                }

                activity.playbackViewModelLazy.value.getMyUserInfo()
            }
        }
        return Unit
    }
}
