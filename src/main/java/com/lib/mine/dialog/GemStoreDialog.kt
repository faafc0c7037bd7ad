/*
 * Presents a three-column grid of gem packages and turns a chosen package into a purchase order.
 * onViewInflated binds the views and must run first, because dismiss, onStart and show all read
 * the lateinit viewBinding. onCreate shows the loading dialog and records a view event; onStart
 * requests pay data, starts a limited-time countdown, opens a Main coroutine scope for event-bus
 * listeners and fills the header and title. payWithIndex and purchase both end in createOrder,
 * which hands a CreateOrderInfo to the view model through the shared orderInfo property. dismiss
 * tears down the timer and scope, and show and dismiss toggle the IMeProvider enabled state.
 */
package com.lib.mine.dialog

import app.common.utils.setVisibleOrGone
import android.content.Context
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import androidx.recyclerview.widget.GridLayoutManager
import gift.adapter.MultiItemAdapter
import app.callbacks.ClickListener
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.lib.base.ext.mainScope
import com.lib.common.activity.HtmlActivity
import com.lib.common.component.BaseDialog
import com.lib.common.component.ContextSupplier
import com.lib.common.entity.ReportData
import com.lib.common.http.api.pay.CreateOrderInfo
import com.lib.common.http.api.pay.PayData
import com.lib.common.http.api.pay.PayPackage
import com.lib.common.kotlin_ext.loadImageWithCallback
import com.lib.common.kotlin_ext.loadResourceImage
import com.lib.common.modules.me.IMeProvider
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.utils.Bus.EventBus
import com.lib.common.utils.UserSession
import com.lib.common.viewmodel.ActivityViewModel
import com.lib.live.viewmodel.ViewModelResultAction
import com.lib.main.MainEvent
import com.lib.mine.activity.CountdownTask
import com.lib.mine.activity.CreateOrderCallback
import app.common.GridSpacingDecoration
import app.common.KvStore
import app.config.PrivacyUrls
import app.ui.binding3.PayFragmentBinding
import listener.ThrottledItemClickListener
import outline.RoundedOutlineProvider
import util.DimenUtils
import app.permission.ui.SimpleDialog
import java.util.Timer
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel

class GemStoreDialog(
    context: Context,
    val fromSource: String,
    val reportData: ReportData
) : BaseDialog(context) {

    /**
     * Built on the first read of loadingDialog, which casts the lazily supplied value to
     * SimpleDialog.
     */
    val loadingDialogLazy = lazy(ContextSupplier(context, 2))
    val adapter = MultiItemAdapter(2)

    /**
     * Read by payWithIndex, which indexes it by the pay-method widget's selectIndex; while it is
     * null, payWithIndex does nothing.
     */
    var payDataList: List<PayData>? = null
    var scope: CoroutineScope? = null

    /**
     * Captured once at construction; dismiss compares the current balance with it, so a balance
     * that went from 100 to 150 suppresses the quit event while one still at 100 posts it.
     */
    val initialCoinBalance = UserSession.getUser().coinBalance

    var selectedPackage: PayPackage? = null

    /**
     * Holds the countdown Timer from onStart so that a later onStart or dismiss can cancel it
     * before it is replaced or dropped.
     */
    var limitedTimer: Timer? = null

    lateinit var viewBinding: PayFragmentBinding

    // 延迟初始化 ViewModel
    val viewModelLazy = lazy(ContextSupplier(context, 3))

    /**
     * Each access goes through the lazy value, so the view model is created on first use and cast
     * to ActivityViewModel.
     */
    private val viewModel: ActivityViewModel
        get() = viewModelLazy.value as ActivityViewModel

    val loadingDialog: SimpleDialog
        get() = loadingDialogLazy.value as SimpleDialog

    var initialized: Boolean = true

    override fun onViewInflated(contentView: View) {
        val b = PayFragmentBinding.bind(contentView).also { viewBinding = it }

        b.recyclerViewGemStore.apply {
            setHasFixedSize(true)
            layoutManager =
                GridLayoutManager(context, 3)
            adapter = this@GemStoreDialog.adapter
            addItemDecoration(
                GridSpacingDecoration(DimenUtils.dp(5), 3)
            )
        }

        // Only the private-chat source shows the tips container and swaps in a different label
        // string; every other source hides the tips and keeps the layout's label text.
        val isPrivate = fromSource == "PAGE_IM_CHAT_PRIVATE"
        val tipsContainer = b.tipsContainer
        tipsContainer.setVisibleOrGone(isPrivate)

        if (isPrivate) {
            b.labelText.text = context.getString(2131952352)
        }

        // 圆角
        val contentContainer = b.contentContainer
        // Without clipToOutline the rounded outline would only shape the shadow; setting it makes
        // the children clip to the 16 dp corners.
        contentContainer.clipToOutline = true
        contentContainer.outlineProvider = RoundedOutlineProvider(
            SizeUtils.dp2px(16f),
            1
        )

        b.thumbIcon4.let { iv ->
            iv.setOnClickListener(
                ClickListener(this, 15, iv)
            )
        }

        // Set once at inflation; show refreshes it again every time the dialog is shown.
        b.hintText.text = UserSession.getUser().coinBalance.toString()

        adapter.setOnItemClickListener(ThrottledItemClickListener(
            500L,
            com.google.android.material.carousel.a_2(this, 10)
        ))

        b.payMethod.onPayMethodSelect = ViewModelResultAction(this, 3)
    }

    /**
     * The timer is cancelled before the window goes away so CountdownTask stops running, and the
     * coroutine scope passed to the two bus registrations in onStart is cancelled after
     * super.dismiss.
     */
    override fun dismiss() {
        limitedTimer?.cancel()
        limitedTimer = null
        // viewBinding is lateinit, so dismissing before onViewInflated has run throws
        // UninitializedPropertyAccessException.
        viewBinding.recyclerViewGemStore.setVisibleOrGone(false)
        super.dismiss()
        scope?.cancel()
        scope = null

        // The quit event is posted only when the balance did not rise above initialCoinBalance and
        // the top activity is not an HtmlActivity; its ReportData is rebuilt from reportData's
        // fields with this dialog's fromSource inserted.
        if (UserSession.getUser().coinBalance <= initialCoinBalance
            && ActivityUtils.getTopActivity() !is HtmlActivity
        ) {
            EventBus
                .with<Any>("event_quit_coin_recharge_finish")
                .postGlobal(
                    ReportData(
                        reportData.actionUid,
                        fromSource,
                        reportData.robotType,
                        reportData.isRobot,
                        reportData.callType,
                        reportData.isProxyIm,
                        reportData.isProxyCall,
                    )
                )
        }

        (ARouter.getInstance().navigation(IMeProvider::class.java) as IMeProvider)
            .setEnabled(false)
    }

    override fun layoutResId(): Int {
        return 2131558508
    }

    /**
     * An empty productId or price falls back to the package at index; payWithIndex passes both
     * empty, so for index 2 the order uses payPackage[2].productId and
     * payPackage[2].priceWithSymbol. CreateOrderCallback gets the resolved packageId but the
     * caller's price as given, possibly empty.
     */
    fun createOrder(payData: PayData, index: Int, price: String, productId: String) {

        // payPackage is indexed only inside these ifEmpty fallbacks, so an out-of-range index
        // throws only when productId or price is empty.
        val packageId = productId.ifEmpty {
            payData.payPackage[index].productId
        }

        loadingDialog.show()

        // The view model receives this order through the package-level orderInfo property, read
        // back with !!, and PayButtonClickListener overwrites that same property on its buy path.
        com.lib.common.http.api.pay.orderInfo = (
            CreateOrderInfo(
                packageId,
                this.fromSource,
                "diamond_purchase_dialog",
                reportData.actionUid,
                payData.payWay,
                price.ifEmpty {
                    payData.payPackage[index].priceWithSymbol
                },
                reportData.robotType,
                "",
                false,
                false,
                reportData.isRobot,
                reportData.isProxyIm,
                reportData.isProxyCall,
                ""
            )
        )

        viewModel.createOrder(
            com.lib.common.http.api.pay.orderInfo!!,
            CreateOrderCallback(this, payData, index, price, packageId, 1),
            DismissCallback(this, 1)
        )
    }

    /** Buys the package at [index] of [payData] (or [productId] at [price]), as [createOrder]. */
    fun purchase(payData: PayData, index: Int, price: String, productId: String) =
        createOrder(payData, index, price, productId)

    /**
     * The pay-method widget's selectIndex picks the PayData; a null payDataList or an out-of-range
     * selection gives null from getOrNull, and no order is made.
     */
    fun payWithIndex(index: Int) {
        val selectIndex = viewBinding.payMethod.selectIndex
        val payData = payDataList?.getOrNull(selectIndex)
        if (payData != null) {
            createOrder(payData, index, "", "")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        loadingDialog.show()

        // anchor_type is blank for the vipcenter, gemcenter and discover sources; otherwise it is
        // "bot" when reportData.isRobot is true and "anchor" when false.
        val anchorType = if (reportData.isRobot) "bot" else "anchor"
        AnalyticsTracker.track(
            mapOf(
                "action" to "pay_gem_dialogview",
                "pay_from" to fromSource,
                "anchor_id" to reportData.actionUid,
                "anchor_type" to when (fromSource) {
                    "vipcenter", "gemcenter", "discover" -> ""
                    else -> anchorType
                },
                "bot_type" to reportData.robotType,
                "is_systemmatch" to reportData.isProxyIm,
                "is_systemcall" to reportData.isProxyCall
            )
        )
    }

    override fun onStart() {
        super.onStart()

        viewModel.fetchPayData(
            DismissCallback(this, 0),
            PayDialogCallback(this, 0)
        )

        // 限时倒计时
        if (UserSession.getGemLimitedTime() == 0L
            || UserSession.getGemLimitedTime() <= System.currentTimeMillis()
        ) {
            // An unset (0) or past deadline is replaced; Random.nextInt(30, 51) excludes 51, so
            // the window is 30 to 50 minutes. For example, 40 gives 40 * 60 * 1000 = 2,400,000 ms,
            // which is added to the current time and stored under KEY_GEM_LIMITED_TIME.
            val nextLimitedTime: Long = Random.nextInt(30, 51) * 60 * 1000L
            KvStore.putLong(
                System.currentTimeMillis() + nextLimitedTime,
                "KEY_GEM_LIMITED_TIME"
            )
        }
        // The remaining milliseconds sit in a mutable LongRef handed to CountdownTask, a holder
        // that the task can read and change across runs.
        val ref = Ref.LongRef()
        ref.element = UserSession.getGemLimitedTime() - System.currentTimeMillis()
        // The earlier timer is cancelled first so that repeated onStart calls leave a single
        // countdown; the new one runs at once and then every 155 ms on a non-daemon thread.
        limitedTimer?.cancel()
        val newTimer = Timer("limited timeout", false)
        newTimer.scheduleAtFixedRate(
            CountdownTask(
                ref,
                this,
                1
            ), 0L, 155L
        )
        limitedTimer = newTimer
        // Each start returns the content to the top.
        viewBinding.scrollView.scrollTo(0, 0)
        // 创建协程作用域
        scope = CoroutineScope(Dispatchers.Main)
        EventBus.let { bus ->
            bus
                .with<Any>("EVENT_QUIT_GEM_DIALOG")
                .register(
                    scope!!,
                    PayDialogCallback(this, 1)
                )
            bus.with<Any>("event_live_user_coin_change")
                .register(
                    scope!!,
                    PayDialogCallback(this, 2)
                )
            bus.with<Any>("event_live_purchase_change")
                .register(mainScope, MainEvent(3))
        }

        // A non-empty headerUrl goes through loadImageWithCallback; otherwise one of five bundled
        // images is picked at random on each start.
        if (reportData.headerUrl.length > 0) {
            viewBinding.ivHeader.loadImageWithCallback(reportData.headerUrl)
        } else {
            val avatarRes = listOf(
                2131755015,
                2131755016,
                2131755017,
                2131755018,
                2131755019
            )
            viewBinding.ivHeader.loadResourceImage(
                avatarRes.random()
            )
        }

        // random() throws NoSuchElementException if rechargeHints is empty.
        viewBinding.titleText.text = PrivacyUrls.rechargeHints.random()
    }

    /**
     * The IMeProvider enable after super.show pairs with the disable at the end of dismiss, and
     * the balance text is refreshed so that it shows any change since inflation.
     */
    override fun show() {
        super.show()

        (ARouter.getInstance().navigation(IMeProvider::class.java) as IMeProvider)
            .setEnabled(true)

        viewBinding.hintText?.text = UserSession.getUser().coinBalance.toString()
    }
}
