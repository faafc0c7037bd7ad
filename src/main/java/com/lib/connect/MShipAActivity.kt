/*
 * Shows a membership offer screen, reached by route, that loads price packages for the scene in
 * vipScenes and lets the user pick one. initView builds the layout, the underlined policy links
 * and a countdown to a deadline kept in UserSession, so the countdown carries over between visits
 * instead of restarting. updatePrice turns the chosen package's price into a per-day figure. The
 * screen closes on the subscription-success event or through the back-key prompt, and each
 * onDestroy posts a finish event carrying the route parameters.
 */
package com.lib.connect

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.view.KeyEvent

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lib.common.component.BaseActivity
import com.lib.common.entity.MemberShipFinishEvent
import com.lib.common.http.api.pay.PayData
import com.lib.common.kotlin_ext.inflaterFromContext
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.utils.CountdownTimer
import com.lib.common.utils.Bus.EventBus
import com.lib.common.utils.UserSession
import com.lib.common.viewmodel.ActivityViewModel
import com.lib.connect.dialog.PromptDialog

import databinding.ActivityMShipABinding
import app.common.DebugLog

import ui.PackageSelectRunnable

import util.DimenUtils

@Route(path = "/match/members/ship_a")
class MShipAActivity : BaseActivity() {

    /**
     * Route parameters matched by name. vipScenes selects the price data that initData requests,
     * while uid, isRobot, robotType, proxyIm and proxyCall are only forwarded in the event posted
     * from onDestroy.
     */
    @JvmField
    @Autowired(name = "data_vip_scenes")
    var vipScenes = 0

    @JvmField
    @Autowired(name = "data_is_robot")
    var isRobot = false

    @JvmField
    @Autowired(name = "data_robot_type")
    var robotType = ""

    @JvmField
    @Autowired(name = "data_from_source")
    var fromSource = ""

    @JvmField
    @Autowired(name = "data_uid")
    var uid = ""

    @JvmField
    @Autowired(name = "DATA_PROXY_CALL")
    var proxyCall = false

    @JvmField
    @Autowired(name = "DATA_PROXY_IM")
    var proxyIm = false

    init {
        DimenUtils.dp(4)
    }

    /**
     * Index into the first PayData's payPackage list; updatePrice overwrites it before reading the
     * price.
     */
    var selectedIndex = 1

    lateinit var binding: ActivityMShipABinding

    /**
     * Seconds left until the saved deadline, computed in initView and multiplied back to
     * milliseconds for the timer.
     */
    var remainingSeconds = 0L

    val viewModel: ActivityViewModel by viewModels()

    /**
     * updatePrice reads only element 0, and while the list is empty it writes an empty price.
     */
    val payDataList = ArrayList<PayData>()

    override fun initData() {
        viewModel.loadPayData(vipScenes, VipOfferCallback(this, 1)) {}
    }

    override fun initListener() {
        // Each handler gets its own view and a distinct index from 0 to 3, which is how one
        // handler type tells the four click targets apart.
        binding.f.setOnClickListener(VipCenterClickHandler(binding.f, this, 0))
        binding.g.setOnClickListener(VipCenterClickHandler(binding.g, this, 1))
        binding.h.setOnClickListener(VipCenterClickHandler(binding.h, this, 2))

        binding.b.setOnClickListener(VipCenterClickHandler(binding.b, this, 3))

        CountdownTimer(lifecycle).apply {
            millisInFuture = 10000L
            onTick = {}
            onFinish = {}
        }.start()
    }

    override fun initView() {
        // binding is lateinit, so any access to it before this inflation throws
        // UninitializedPropertyAccessException.
        binding = ActivityMShipABinding.inflate(inflaterFromContext(this))
        setContentView(binding.root)
        binding.i.init(UserSession.channel)
        binding.k.setOnBackClickListener {
            finish()
        }

        val fullTextTemp = resources.getString(R.string.feedback_privacy_policy)
        val privacyFeedback = resources.getString(R.string.privacy_policy_feedback)
        val privacyPolicy = resources.getString(R.string.privacy_policy)
        val spannable = SpannableString(fullTextTemp)

        // Both link texts must appear inside the full text, because indexOf returns -1 otherwise
        // and setSpan rejects a negative start.
        val startIndex1 = fullTextTemp.indexOf(privacyFeedback)
        val endIndex1 = startIndex1 + privacyFeedback.length

        val startIndex2 = fullTextTemp.indexOf(privacyPolicy)
        val endIndex2 = startIndex2 + privacyPolicy.length
        spannable.setSpan(
            UnderlineSpan(),
            startIndex1,
            endIndex1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The clickable span is tagged 0 for the feedback link and 1 for the policy link, and the
        // same range also carries an underline span.
        spannable.setSpan(
            PrivacyLinkSpan(this@MShipAActivity, privacyFeedback, 0),
            startIndex1,
            endIndex1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannable.setSpan(
            UnderlineSpan(),
            startIndex2,
            endIndex2,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            PrivacyLinkSpan(this@MShipAActivity, privacyPolicy, 1),
            startIndex2,
            endIndex2,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Without LinkMovementMethod the TextView does not pass touches to the clickable spans.
        binding.e.movementMethod = LinkMovementMethod.getInstance()
        binding.e.text = spannable

        DebugLog.logDebug("totalTime====>${UserSession.getMemberShipCountTime()}")
        // On the first visit, stores a deadline 24 hours (86 400 000 ms) ahead.
        if (UserSession.getMemberShipCountTime() == 0L) {
            UserSession.saveMemberShipCountTime(System.currentTimeMillis() + 86400_000)
        }
        // For example, a deadline 90 000 ms away gives 90 s. A deadline that has already passed is
        // renewed for another 24 hours and gives 86 400 s. Integer division drops any leftover
        // milliseconds.
        remainingSeconds =
            if (UserSession.getMemberShipCountTime() - System.currentTimeMillis() < 0) {
                UserSession.saveMemberShipCountTime(System.currentTimeMillis() + 86400_000)
                86400L
            } else {
                (UserSession.getMemberShipCountTime() - System.currentTimeMillis()) / 1000
            }
        CountdownTimer(lifecycle).apply {
            millisInFuture = remainingSeconds * 1000
            // Each tick refreshes the countdown view and also calls a new VipOfferCallback, built
            // with argument 2, with the same value.
            onTick = { countdown ->
                binding.i.updateCountdown(countdown)
                VipOfferCallback(this@MShipAActivity, 2)(countdown)
            }
            onFinish = {}
        }.start()

        // Closes the screen once a subscription succeeds; the listener is registered with
        // lifecycleScope.
        EventBus.with<Any>("event_subscribe_success").register(lifecycleScope) {
            finish()
        }

        AnalyticsTracker.track(
            mapOf("action" to "me_vipcenter_pageview")
        )
    }

    fun updatePrice(index: Int) {
        var diffentValue = 1
        // runCatching swallows any exception, such as an index past the end of payPackage. In that
        // case selectedIndex is already updated, but the price text and the posted selection are
        // skipped.
        runCatching {
            selectedIndex = index
            var price = ""
            if (payDataList.isNotEmpty()) {
                // Per-day price: the package length in months times 31 days
                when (index) {
                    // Example: a price of "2790.00" at index 0 gives 2790 / (3 × 31) = 30, shown
                    // as "₹30/day". The division is on integers, so fractions are dropped.
                    0 -> {
                        diffentValue = 3
                        price = "₹${
                            payDataList.get(0).payPackage.get(selectedIndex).price.toDouble().toInt() / (diffentValue * 31)
                        }/day"
                    }

                    // Index 2 divides by 6 × 31 = 186, so a price of 1116 shows as ₹6/day.
                    2 -> {
                        diffentValue = 6
                        price = "₹${
                            payDataList.get(0).payPackage.get(selectedIndex).price.toDouble().toInt() / (diffentValue * 31)
                        }/day"
                    }

                    else -> {
                        // Every other index, including 1, keeps the divisor at 1 and so divides by
                        // 31.
                        price = "₹${
                            payDataList.get(0).payPackage.get(selectedIndex).price.toDouble().toInt() / (diffentValue * 31)
                        }/day"
                    }
                }
            }
            binding.c.text = price
            // Posting to the view's queue means this runs later on the UI thread rather than
            // immediately.
            binding.j.post(PackageSelectRunnable(index, 6, binding))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This is posted on every destroy, whether the user subscribed, confirmed the back prompt
        // or left some other way.
        EventBus.with<Any>("event_match_ship_finish")
            .postGlobal(
                MemberShipFinishEvent(
                    "vipcenter",
                    uid,
                    isRobot,
                    robotType,
                    proxyIm,
                    proxyCall
                )
            )
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key opens PromptDialog instead of closing the screen, and only the dialog's
        // exit action finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            PromptDialog(this).apply {
                onExitClickListener = {
                    finish()
                }
            }.show()
            return false
        }

        return super.onKeyDown(keyCode, event)
    }

}
