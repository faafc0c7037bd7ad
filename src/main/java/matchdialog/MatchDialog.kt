/*
 * Shows a dialog without dimming whose look is picked by `state`. In `bindView`, 1 and 2 are the
 * two match variants and 3 is an auto-call countdown. Each variant sets which views are shown,
 * sets the two text lines and logs one view event. State 1 also lowers a stored counter, and state
 * 3 starts a `CountdownTimer2` that `dismiss` later stops. `state` and `avatarUrl` must be set
 * before the view is bound, because `bindView` reads them only at that point.
 */
package matchdialog

import com.selretor.meet.R
import android.content.Context
import android.view.View
import databinding.LayoutDianhuahanRevisionBinding
import app.callbacks.CountdownFinishListener
import app.common.KvStore
import com.lib.common.component.BaseDialog
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.utils.CallDurationReporter
import com.lib.common.utils.DiffCallback
import countdown.CountdownTimer2

// Dialog variants: 1 = match A, 2 = match B, 3 = auto-call countdown
class MatchDialog(context: Context) : BaseDialog(context) {
    /**
     * Holds the countdown that only state 3 starts. It is nulled on rebind and on dismiss, so at
     * most one timer is tied to this dialog.
     */
    var autoCallTimer: CountdownTimer2? = null
    var state = DEFAULT_STATE
    var binding: LayoutDianhuahanRevisionBinding? = null
    var dialogCallback: ((Any?) -> Any?)? = null
    var avatarUrl: String? = null
    var pendingHandler: (() -> Any?)? = null
    /**
     * Set back to false on every bind.
     */
    var enabled = false

    override fun getDimAmount(): Float = 0.0f

    override fun getLayoutId(): Int = R.layout.layout_dianhuahan_revision

    override fun bindView(view: View) {
        if (this.state == 1) {
            // Reads the counter with a default of -1 and stores it one lower: a stored 3 becomes
            // 2, and a missing key becomes -2.
            val aBTestCount = KvStore.getInt("MATCH_AB_TEST_COUNT",-1)
            KvStore.putInt(aBTestCount - 1, "MATCH_AB_TEST_COUNT")
        }
        this.enabled = false
        val profileItemBinding = LayoutDianhuahanRevisionBinding.bind(view)
        this.binding = profileItemBinding

        // Loads `avatarUrl` into the avatar view. A null `avatarUrl` is passed through unchanged.
        CallDurationReporter.loadImage(this.avatarUrl, profileItemBinding.ivAvatar, 2131231620, CountdownFinishListener(16))
        if (this.state == 1) {
            // 匹配 A
            binding!!.ivClose.visibility = 0
            // 0 and 8 are `View.VISIBLE` and `View.GONE`.
            binding!!.llAutoText.visibility = 8
            binding!!.ivRecord.visibility = 8
            binding!!.tvTextBottom.visibility = 8
            binding!!.subtitleText.text = com.blankj.utilcode.util.StringUtils.getString(R.string.lianxin)
            binding!!.detailText.text = com.blankj.utilcode.util.StringUtils.getString(R.string.faxianjiesuo)

            AnalyticsTracker.track(mapOf("action" to "matcha_dialogview"))
        } else if (this.state == 2) {
            // 匹配 B - 幸运匹配
            binding!!.ivClose.visibility = 8
            binding!!.llAutoText.visibility = 8
            binding!!.ivRecord.visibility = 8
            binding!!.tvTextBottom.visibility = 0
            binding!!.subtitleText.text = com.blankj.utilcode.util.StringUtils.getString(R.string.xingyunpipei)
            binding!!.detailText.text = com.blankj.utilcode.util.StringUtils.getString(R.string.haobaoxiaoshi)

            AnalyticsTracker.track(mapOf("action" to "matchb_dialogview"))
        } else if (this.state == 3) {
            // 自动呼叫倒计时
            binding!!.ivClose.visibility = 0
            binding!!.llAutoText.visibility = 0
            binding!!.ivRecord.visibility = 0
            binding!!.tvTextBottom.visibility = 8
            binding!!.subtitleText.text = com.blankj.utilcode.util.StringUtils.getString(R.string.pipeichenggonghou)
            binding!!.detailText.text = com.blankj.utilcode.util.StringUtils.getString(R.string.xiayitiao)
            // If `binding` is null, no timer starts, but the autocall view event is still tracked.
            val currentBinding = binding
            if (currentBinding != null) {
                var oldTimer = autoCallTimer
                // The old listener is cleared before stopping, so a replaced timer cannot call
                // back into this dialog.
                oldTimer?.listener = null
                oldTimer?.stop()
                autoCallTimer = null
                // The timer gets 5000L, and the `DiffCallback` listener gets the live binding and
                // this dialog.
                var newTimer = CountdownTimer2(5000L)
                newTimer.listener = DiffCallback(7, currentBinding, this)
                newTimer.start()
                autoCallTimer = newTimer
            }
            AnalyticsTracker.track(mapOf("action" to "autocall_dialogview"))
        }

        // The same handler class serves all three views, and the last argument (0, 1, 2) tells
        // them apart.
        binding!!.ivClose.setOnClickListener(ClickHandler(profileItemBinding.ivClose, this, 0))
        binding!!.actionLayout.setOnClickListener(ClickHandler(profileItemBinding.actionLayout, this, 1))
        binding!!.tvTextBottom.setOnClickListener(ClickHandler(profileItemBinding.tvTextBottom, this, 2))
    }

    /**
     * The callbacks and the timer are cleared before `super.dismiss()`, so no late timer event or
     * callback acts on a closed dialog.
     */
    override fun dismiss() {
        this.dialogCallback = null
        this.pendingHandler = null
        autoCallTimer?.listener = null
        autoCallTimer?.stop()
        autoCallTimer = null
        super.dismiss()
    }

    companion object {
        /**
         * 0 matches no branch in `bindView`, so the layout keeps its defaults and no view event is
         * tracked.
         */
        const val DEFAULT_STATE = 0
    }
}
