/*
 * Shows a bottom sheet of gift pages in a ViewPager2, with a page indicator and a coin balance
 * view, and delivers a chosen gift to the recipient in a way that depends on fromSource. When both
 * gifts and sendGiftInfo are given, the pager adapter's onGiftSelected callback first hands the
 * gift to giftSentCallback. For "call" it then sends the gift through RongYun. For "IM" it sends
 * through the injected IM repository and copies a successful reply into the event bus, an outgoing
 * local message and the conversation history table. The coin view is seeded from UserSession and
 * later updated by an event bus subscription made in onCreate.
 */
package com.lib.gift.dialog

import app.common.utils.setVisibleOrGone
import gift.adapter.GiftPagerAdapter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.GsonUtils
import com.lib.base.ext.ioScope
import com.lib.common.database.getConversionHistoryDao
import com.lib.common.entity.LiveGiftBean
import com.lib.common.entity.LiveGiftInfo
import com.lib.common.entity.ReportData
import com.lib.common.entity.SendGiftInfo
import com.lib.common.entity.UserCoinChange
import com.lib.common.http.model.common.DataResult
import com.lib.common.http.model.params.IMMessageContentParams
import com.lib.common.http.model.params.SendIMMessageParams
import com.lib.common.http.model.response.SendIMMessageResponse
import com.lib.common.http.model.source.declare.ImSource
import com.lib.common.modules.me.IMeProvider
import com.lib.common.rong.RongYunUtils
import com.lib.common.rong.message.ConversionMessage
import com.lib.common.rong.message.ConversionMessageContent
import com.lib.common.rong.message.IMMessageType
import com.lib.common.rong.message.RoomMessageContent
import com.lib.common.rong.message.SimpleGift
import com.lib.common.rong.message.toConversionHistoryMessage
import com.lib.common.rong.message.toConversionMessage
import com.lib.common.utils.Bus.EventBus
import com.lib.common.utils.UserSession
import com.lib.gift.R
import app.databinding.CoverPagerBinding
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util.DimenUtils

/**
 * All constructor arguments are optional, and unless both gifts and sendGiftInfo are non-null the
 * pager is left without an adapter, so no gift can be selected.
 */
class GiftDialog @JvmOverloads constructor(
    private val gifts: List<LiveGiftBean>? = null,
    private val sendGiftInfo: SendGiftInfo? = null,
    private val fromSource: String = ""
) : GiftBottomSheetBase() {

    private lateinit var viewBinding: CoverPagerBinding
    /**
     * Receives each selected gift before any sending, and when it is set the dialog dismisses
     * after every selection, whatever fromSource is.
     */
    var giftSentCallback: ((Any?) -> Any?)? = null

    /**
     * Used only by the "IM" branch, from a coroutine on Dispatchers.IO.
     */
    @Inject
    lateinit var imRepository: ImSource

    /**
     * Forwards pager scroll offsets and selections to indicatorView so the slider tracks swipes as
     * well as settled pages.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            viewBinding.indicatorView.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            viewBinding.indicatorView.onPageSelected(position)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
        // Null payloads are ignored; otherwise the new coin value is stored in the session and
        // shown in coinView through viewBinding.
        EventBus.with<UserCoinChange>("event_live_user_coin_change").register(this) {
            if (it != null) {
                UserSession.setCoin2(it.coin)
                viewBinding.coinView.bind(it.coin)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = CoverPagerBinding.inflate(inflater)
        // A transparent window background and zero dim amount leave only the layout's own drawing
        // visible and keep the content behind the sheet undimmed.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setDimAmount(0f)
        return viewBinding.root
    }

    /**
     * Built on first access through the IMeProvider found by ARouter, which needs an attached
     * context, and filled with the recipient's details from sendGiftInfo, falling back to empty
     * strings and false.
     */
    private val loadingDialog by lazy {
        ARouter.getInstance().navigation(IMeProvider::class.java).createReportDialog(
            requireContext(),
            lifecycleScope,
            "gift",
            ReportData(
                sendGiftInfo?.sendUserId.toString(),
                "gift",
                robotType = sendGiftInfo?.botType ?: "",
                isRobot = sendGiftInfo?.isRobot ?: false,
                headerUrl = sendGiftInfo?.headerUrl ?: ""
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The report dialog is only dismissed while the fragment still has an activity that is not
        // finishing.
        val a = activity ?: return
        if (!a.isFinishing) {
            if (loadingDialog?.isShowing == true) loadingDialog?.dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = if (sendGiftInfo != null && gifts != null) {
            GiftPagerAdapter(
                childFragmentManager,
                lifecycle,
                gifts,
                sendGiftInfo,
                fromSource
            ).apply {
                // The order is fixed: the callback sees the gift first, then the source-specific
                // send runs, then the optional final dismiss.
                onGiftSelected = {
                    giftSentCallback?.invoke(it)
                    val toUserId = sendGiftInfo.sendUserId
                    when (fromSource) {
                        "call" -> {
                            // A recipient id of 0 skips the send. The gift goes out as its Gson
                            // JSON inside a RoomMessageContent, and the send result is ignored.
                            if (sendGiftInfo.sendUserId != 0) {
                                val content = RoomMessageContent.obtain(GsonUtils.toJson(it))
                                RongYunUtils.sendMessage(
                                    toUserId.toString(),
                                    content
                                ) { _, _ -> }
                            }
                        }

                        "IM" -> {
                            // If reading the user throws, the user is treated as normal. A
                            // non-normal user skips the HTTP send, but the dialog still dismisses
                            // below.
                            val isNormalUser =
                                kotlin.runCatching { UserSession.getUser().isNormalUser() }
                                    .getOrDefault(true)
                            if (isNormalUser) {
                                // Runs on ioScope, not lifecycleScope, and dismiss() below does
                                // not wait for it.
                                ioScope.launch(Dispatchers.IO) {
                                    val payload = IMMessageContentParams(
                                        type = IMMessageType.GIFT.value,
                                        data = SimpleGift(it)
                                    )
                                    val param = SendIMMessageParams(
                                        conversationType = 255,
                                        toUid = toUserId,
                                        content = payload
                                    )
                                    // Every emission is checked, but only a Success carrying data
                                    // does anything, so failures leave no local trace.
                                    imRepository.sendIMMessage(param).collect {
                                        if (it is DataResult.Success) {
                                            // The reply and the original params form one
                                            // ConversionMessage. It is posted globally, stored as
                                            // an outgoing RongYun message built from the reply's
                                            // JSON, and then upserted into history.
                                            it.data?.also { response: SendIMMessageResponse ->
                                                val imMessage =
                                                    response.toConversionMessage(params = param)
                                                EventBus.with<ConversionMessage<*>>(
                                                    "event_http_im_send_message"
                                                ).postGlobal(imMessage)
                                                val content = ConversionMessageContent.obtain(
                                                    GsonUtils.toJson(response)
                                                )
                                                RongYunUtils.insertOutgoingMessage(
                                                    toUserId.toString(),
                                                    content
                                                )
                                                val historyMessage =
                                                    imMessage.toConversionHistoryMessage()
                                                getConversionHistoryDao().insertOrUpdate(
                                                    historyMessage
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                            // The "IM" path always closes the sheet. If giftSentCallback is also
                            // set, the check below calls dismiss a second time.
                            dismiss()
                        }
                    }
                    if (giftSentCallback != null) {
                        // For "call" and any other source, this is the only place the sheet closes
                        // after a selection.
                        dismiss()
                    }
                }
            }
        } else {
            null
        }
        viewBinding.pager.apply {
            this.adapter = adapter
            // pageChangeListener is a field that outlives the view, so it is removed before being
            // added to avoid registering it twice when the view is recreated.
            unregisterOnPageChangeCallback(pageChangeListener)
            registerOnPageChangeCallback(pageChangeListener)
        }
        viewBinding.indicatorView.apply {
            setSliderColor(
                ContextCompat.getColor(context, R.color.color_text_colorE7),
                ContextCompat.getColor(context, R.color.color_text_color34)
            )
            setSliderWidth(DimenUtils.dp(6f))
            setSliderHeight(DimenUtils.dp(5f))
            setSlideMode(3)
            setIndicatorStyle(0)
            // The page count comes from the adapter, so without one the indicator's page size is
            // never set.
            viewBinding.pager.adapter?.itemCount?.also { setPageSize(it) }
            notifyDataChanged()
        }
        viewBinding.coinView.also {
            val isNormalUser =
                kotlin.runCatching { UserSession.getUser().isNormalUser() }.getOrDefault(true)
            // Non-normal users do not see the coin view, and a failed user lookup counts as
            // normal, as above.
            it.setVisibleOrGone(isNormalUser)
            val user = kotlin.runCatching { UserSession.getUser() }.getOrNull()
            val coinBalance = user?.coinBalance
            // The initial balance is bound only when known. Later changes come from the
            // subscription in onCreate.
            if (coinBalance != null) viewBinding.coinView.bind(coinBalance)
            // A click opens the report dialog only when sendGiftInfo exists and the recipient is
            // not an anchor. The first such click builds it.
            viewBinding.coinView.onGetGemClick = {
                if (sendGiftInfo != null && sendGiftInfo.isAnchor.not())
                    loadingDialog?.show()
            }
        }
    }
}
