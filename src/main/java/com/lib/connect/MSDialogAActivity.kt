/*
 * Shows a VIP membership offer as a bottom sheet that slides up over a dimmed mask and closes when
 * dragged down or tapped outside. Launch extras arrive in the ARouter-annotated fields. setupViews
 * uses them to preselect a list position and fill the analytics event, loadData passes vipScenes
 * on, and finish forwards several of them in a global event. setupViews also runs a 24-hour offer
 * countdown whose deadline is stored in UserSession, so reopening resumes it rather than
 * restarting it. setSelectedPackageIndex reads payDataList to show a per-day price and highlight
 * one of three package cards.
 */
package com.lib.connect

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ScreenUtils
import com.lib.common.component.BaseActivity
import com.lib.common.entity.MemberShipFinishEvent
import com.lib.common.http.api.pay.PayData
import com.lib.common.kotlin_ext.inflaterFromContext
import com.lib.common.manager.ActivityStateManager
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.utils.CountdownTimer
import com.lib.common.utils.Bus.EventBus
import com.lib.common.utils.UserSession
import com.lib.common.viewmodel.ActivityViewModel
import com.lib.connect.dialog.PromptDialog
import app.analytics.CrashReportFiles
import app.config.PrivacyUrls
import app.binding.MSDialogBinding
import kotlin.jvm.internal.Ref
import app.common.DebugLog

@Route(path = "/match/members/ship/dialog_a")
class MSDialogAActivity : BaseActivity() {
    @JvmField
    @Autowired(name = "data_vip_scenes")
    var vipScenes: Int = ZERO

    @JvmField
    @Autowired(name = "data_from_source")
    var fromSource: String = ""

    @JvmField
    @Autowired(name = "data_uid")
    var anchorId: String = ""

    @JvmField
    @Autowired(name = "data_position")
    var position: Int = ZERO

    @JvmField
    @Autowired(name = "data_is_robot")
    var isRobot: Boolean = false

    @JvmField
    @Autowired(name = "data_robot_type")
    var robotType: String = ""

    @JvmField
    @Autowired(name = "data_rtc_receive_type")
    var rtcReceiveType: String = ""

    @JvmField
    @Autowired(name = "DATA_PROXY_CALL")
    var proxyCall: Boolean = false

    @JvmField
    @Autowired(name = "DATA_PROXY_IM")
    var proxyIm: Boolean = false
    /**
     * Index of the chosen package in the first PayData's payPackage. The default of 1 matches the
     * card that setSelectedPackageIndex highlights for case 1.
     */
    var selectedIndex = 1
    /**
     * Only read in this class: getSelectedPrice and setSelectedPackageIndex use its first element
     * and treat an empty list as having no prices.
     */
    val payDataList = mutableListOf<PayData>()
    lateinit var binding: MSDialogBinding
    /**
     * Seconds left on the offer countdown, worked out from the stored deadline in setupViews.
     */
    var remainingSeconds: Long = 0L
    /**
     * A Lazy holder, so the view model is created on the first .value access in loadData.
     */
    val viewModel = viewModels<ActivityViewModel>()

    companion object {
        const val ZERO = 0
    }

    override fun setupViews() {
        // Zero enter animations keep the system transition from running alongside the sheet's own
        // slide-up below.
        overridePendingTransition(ZERO, ZERO)
        // Shared flag marking this dialog as showing; onDestroy resets it to false.
        ActivityStateManager.afterDialog.set(true)
        binding = MSDialogBinding.inflate(inflaterFromContext())
        setContentView(binding.root)

        binding.apply {
            //  弹窗初始下移，随后动画回到原位
            val navBarHeight = ScreenUtils.getScreenHeight()
            // Starting a full screen height down puts the sheet off-screen. The animations below
            // then slide it up from the bottom edge while the mask fades in from transparent.
            mContainer.translationY = navBarHeight.toFloat()
            mMaskView.alpha = 0f

            // 弹出动画
            mContainer.animate().translationY(ZERO.toFloat()).start()
            mMaskView.animate().alpha(1f).start()

            //  拖动逻辑
            val lastY = Ref.FloatRef() // 使用 FloatRef 存储坐标，解决闭包变量问题
            // Mask touches drive both drag-to-dismiss and tap-outside-to-close. translationY is
            // measured from the sheet's resting place, so 0 means fully open.
            mMaskView.setOnTouchListener { _, event ->
                when (event.action) {
                    // 按下时，记录触点的 Y 坐标
                    MotionEvent.ACTION_DOWN -> lastY.element = event.rawY

                    // 移动时，如果向下拖动，更新弹窗位置
                    MotionEvent.ACTION_MOVE -> {
                        // Distance from the press point. For example, pressing at rawY 800 and
                        // moving to 1100 gives 300, which moves the sheet 300 px down; upward
                        // moves leave it where it last was.
                        val deltaY = event.rawY - lastY.element
                        // 只要往下滑（deltaY > 0），弹窗就跟着走
                        if (deltaY > ZERO) {
                            mContainer.translationY = deltaY
                        }
                    }

                    // 抬起时，判断是否触达关闭阈值
                    MotionEvent.ACTION_UP -> {
                        // 如果落点在弹窗区域之外，视为点击了空白，关闭 Activity
                        val rect = Rect()
                        binding.mContainer.getGlobalVisibleRect(rect)
                        // Raw screen coordinates are used to match the global visible rect, so a
                        // release outside the sheet closes it even without a drag.
                        if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                            finish()
                            return@setOnTouchListener true
                        }

                        val location = IntArray(2)
                        binding.mContainer.getLocationOnScreen(location)
                        val currentY = location[1]
                        // Closes once dragged past half the sheet's visible height, using integer
                        // division. For example, a height of 600 gives a threshold of 300: a 350
                        // px drag closes the sheet, while a 300 px drag springs back.
                        if (mContainer.translationY > (rect.height() / 2)) {
                            finish()
                        } else {
                            // 没到关闭线则弹回顶部
                            mMaskView.animate().alpha(1f).start()
                            mContainer.animate().translationY(ZERO.toFloat()).start()
                        }
                    }
                }
                // 消费事件，保证抬手时能收到 ACTION_UP
                true
            }

            //  初始化 VIP 权益列表
            mVIPListView.init(UserSession.channel)

            //  确认订阅按钮
            mConfirmBtn.setOnClickListener(ThrottledClickListener(mConfirmBtn, this@MSDialogAActivity, 3))

            //  隐私政策链接处理
            val fullText = this@MSDialogAActivity.resources.getString(R.string.member_ship_subscribe_agreement)
            val sub1 = this@MSDialogAActivity.resources.getString(R.string.user_agreement)
            val sub2 = this@MSDialogAActivity.resources.getString(R.string.privacy_policy)
            val spannableString = android.text.SpannableString(fullText)

            // 寻找子字符串在整体文案中的位置
            val start1 = fullText.indexOf(sub1)
            // Both link texts must occur inside the full agreement string. If one does not,
            // indexOf returns -1 and the setSpan calls below receive a negative start and throw.
            val end1 = start1 + sub1.length
            val start2 = fullText.indexOf(sub2)
            val end2 = start2 + sub2.length
            spannableString.setSpan(
                android.text.style.UnderlineSpan(),
                start1,
                end1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Each link gets an underline and a click span over the same range. The click opens
            // the web page titled with that link's own text.
            spannableString.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        /*跳转Web页面*/
                        CrashReportFiles.openWeb(this@MSDialogAActivity, sub1, PrivacyUrls.AGREEMENT_URL)
                    }
                },
                start1,
                end1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // 设置第二个链接：Privacy Policy
            spannableString.setSpan(
                android.text.style.UnderlineSpan(),
                start2,
                end2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        /*跳转Web页面*/
                        CrashReportFiles.openWeb(this@MSDialogAActivity, sub2, PrivacyUrls.PRIVACY_URL)
                    }
                },
                start2,
                end2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // 必须设置 MovementMethod 和重新赋值 Text
            mProtocolText.movementMethod = android.text.method.LinkMovementMethod.getInstance()
            // Without LinkMovementMethod, the TextView does not route taps to a ClickableSpan, so
            // the links would show but not respond.
            mProtocolText.text = spannableString
        }

        DebugLog.logDebug("totalTime====>${UserSession.getMemberShipCountTime()}")

        // A stored value of 0 means no deadline exists yet, so one is set 86,400,000 ms (24 hours)
        // ahead.
        if (UserSession.getMemberShipCountTime() == ZERO.toLong()) {
            UserSession.saveMemberShipCountTime(System.currentTimeMillis() + (60 * 60 * 24 * 1000))
        }
        // An expired deadline is renewed for another 24 hours, so the countdown restarts at 86,400
        // seconds instead of going negative.
        if (UserSession.getMemberShipCountTime() - System.currentTimeMillis() < ZERO) {
            UserSession.saveMemberShipCountTime(System.currentTimeMillis() + (60 * 60 * 24 * 1000))
            remainingSeconds = ((60 * 60 * 24).toLong())
        } else {
            //缓存剩余的时间
            val time = UserSession.getMemberShipCountTime() - System.currentTimeMillis()
            // For example, 3,600,500 ms left gives 3600 seconds; the division drops the partial
            // second.
            remainingSeconds = (time / 1000)
        }
        // Bound to the activity lifecycle. Its tick handler is built from this activity and the
        // number 2, and its finish callback does nothing.
        CountdownTimer(lifecycle).apply {
            millisInFuture = remainingSeconds
            onTick = MSDialogUpdater(this@MSDialogAActivity, 2)
            onFinish = { /* 倒计时结束逻辑 */
            }
        }.start()
        //默认选中
        binding.mVIPListView.setPosition(position)
        DebugLog.logDebug("fromSource===>${fromSource}")
        // 监听订阅成功事件
        // A successful subscription closes this page, as on the full VIP page.
        EventBus.with<Any>("event_subscribe_success").register(lifecycleScope) { finish() }
        // 访问 PayDialog 埋点
        val currentUid = anchorId
        // The sources "vipcenter", "gemcenter", "match" and "discover" report an empty anchor
        // type. Any other source reports "bot" when isRobot is true and "anchor" otherwise.
        val anchorType =
            when (fromSource) {
                "vipcenter", "gemcenter", "match", "discover" -> "" // 赋空值
                else -> if (isRobot) "bot" else "anchor"
            }
        AnalyticsTracker.track(
            mapOf(
                "action" to "pay_vip_dialogview",
                "pay_from" to fromSource,
                "anchor_id" to currentUid,
                "anchor_type" to anchorType,
                "bot_type" to robotType
            )
        )
    }

    override fun loadData() {
        // Requests packages for the injected vipScenes value, passing an updater built from this
        // activity and 0, plus an empty third callback.
        viewModel.value.loadPayData(vipScenes, MSDialogUpdater(this, 0), { })
    }

    override fun setupListeners() {
        binding.apply {
            // 切换套餐
            vipb.setOnClickListener(ThrottledClickListener(vipb, this@MSDialogAActivity, 1))
            vipc.setOnClickListener(ThrottledClickListener(vipc, this@MSDialogAActivity, 2))
            vipa.setOnClickListener(ThrottledClickListener(vipa, this@MSDialogAActivity, 0))
            // 拦截内容区域的点击
            mContentLayout.setOnClickListener { }
        }
        // This second lifecycle-bound countdown has empty tick and finish callbacks, so it changes
        // no state in this class.
        CountdownTimer(lifecycle).apply {
            millisInFuture = 10000L
            onTick = { }
            onFinish = { }
        }.start()
    }

    /**
     * Returns "" when payDataList is empty. Otherwise it returns the price of the selected package
     * in the first PayData, or null if any nullable link in that chain is null.
     */
    fun getSelectedPrice(): String? {
        if (payDataList.isNotEmpty()) {
            return payDataList[0]?.payPackage?.get(selectedIndex)?.price
        }
        return ""
    }

    /**
     * Shows the selected package's price per day and moves the highlight to its card. Index 0
     * counts as 3 months, 2 as 6, and any other index as 1. For example, a price of "279" at index
     * 0 gives 279 / (3 * 31) = 3, shown as "₹3/day".
     */
    fun setSelectedPackageIndex(index: Int) {
        selectedIndex = index
        var month = ""

        if (payDataList.isNotEmpty()) {
            when (index) {
                0 -> month = "3"
                2 -> month = "6"
                else -> month = "1"
            }
            // 计算：价格 / 月数 / 31天 = 每日价格
            val totalPrice = payDataList[0]!!.payPackage!![selectedIndex]!!.price!!.toDouble().toInt()
            // Both steps truncate: "99.9" becomes 99, and 99 / 31 = 3. With an empty list the text
            // is set to "", and a null anywhere in the chain throws from the !! operators.
            val dailyPrice = totalPrice / (month.toInt() * 31)
            month = "₹" + dailyPrice + "/day"
        }
        binding.mDaisyPriceText.text = month
        // Highlighting runs after mPackageLayout processes the posted task. Index 0 marks mItem3,
        // 1 marks mItem1 and 2 marks mItem2, clearing the other two cards and their texts; any
        // other index leaves all backgrounds as they are.
        binding.mPackageLayout.post {
            when (index) {
                0
                -> {
                    binding.mItem3.setBackgroundResource(R.drawable.shape_border_member_ship)
                    binding.mItemText3.setBackgroundColor(Color.parseColor("#66FB712B"))
                    binding.mItem1.background = null
                    binding.mItemText1.background = null
                    binding.mItem2.background = null
                    binding.mItemText2.background = null
                }

                1 -> {
                    binding.mItem1.setBackgroundResource(R.drawable.shape_border_member_ship)
                    binding.mItemText1.setBackgroundColor(Color.parseColor("#66FB712B"))
                    binding.mItem3.background = null
                    binding.mItemText3.background = null
                    binding.mItem2.background = null
                    binding.mItemText2.background = null
                }

                2 -> {
                    binding.mItem2.setBackgroundResource(R.drawable.shape_border_member_ship)
                    binding.mItemText2.setBackgroundColor(Color.parseColor("#66FB712B"))
                    binding.mItem1.background = null
                    binding.mItemText1.background = null
                    binding.mItem3.background = null
                    binding.mItemText3.background = null
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The result is set to RESULT_OK with the launching intent before the user makes any
        // choice. The caller therefore receives it however the screen closes, unless the result is
        // changed later.
        setResult(Activity.RESULT_OK, intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the flag set in setupViews. Because it runs after super.onDestroy, the flag stays
        // true until that call returns.
        ActivityStateManager.afterDialog.set(false)
    }

    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        // Back does not close the screen directly. It opens a PromptDialog whose exit action calls
        // finish, and the key is not passed to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val mPromptDialog = PromptDialog(this)
            mPromptDialog.onExitClickListener = {
                // 关闭Activity
                finish()
            }
            mPromptDialog.show()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 关闭当前Activity 并传递 Event
     */
    override fun finish() {
        // Every close path ends here: drag, tap outside, the back prompt's exit action and
        // subscription success. Each call posts the source, anchor id, robot flag and type, and
        // both proxy flags taken from the launch extras.
        super.finish()
        // 总是发送取消事件，无论是代理接听还是不代理接听
        EventBus.with<Any>("event_match_ship_finish")
            .postGlobal(
                MemberShipFinishEvent(
                    fromSource,
                    anchorId,
                    isRobot,
                    robotType,
                    proxyIm,
                    proxyCall
                )
            )
    }
}
