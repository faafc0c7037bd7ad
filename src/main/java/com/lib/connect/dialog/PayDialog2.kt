/*
 * Shows an offer priced from the first package of the first PayData entry, or failing that the
 * second, with a three-minute countdown, and reports its view to analytics. bindView fills the
 * views, starts a once-a-second handler tick, and hands the close and buy buttons to
 * PayDialogClickListener2, which reads this dialog's public values and callbacks.
 * ActivityStateManager.payDialogShowing is set on bind and cleared on window detach. dismiss stops
 * the animation and all pending ticks.
 */
package com.lib.connect.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import binding.DialogPay2Binding
import callback.Action
import com.lib.common.component.BaseDialog
import com.lib.common.http.api.pay.PayData
import com.lib.common.manager.ActivityStateManager
import com.lib.common.utils.AnalyticsTracker
import java.text.SimpleDateFormat
import java.util.TimeZone
import app.common.DebugLog

@SuppressLint("SetTextI18n")
class PayDialog2(
    activity: Activity,
    val payData: List<PayData>,
    val fromSource: String?,
    val anchorId: String?,
    val isBot: Boolean,
    val botType: String?,
    val isSystemMatch: Boolean,
    val isSystemCall: Boolean
): BaseDialog(activity) {

    private lateinit var viewBinding: DialogPay2Binding

    /**
     * UTC keeps a millisecond duration from picking up a zone offset, so 179000 ms prints as
     * 00:02:59.
     */
    private val timeFormat = SimpleDateFormat("HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }
    private val deadlineLazy = lazy { 3 * 60 * 1000L }
    /**
     * Lazy, so the end, 180000 ms ahead, is fixed at its first read in bindView rather than when
     * the dialog is built.
     */
    private val countdownEndTime by lazy {
        System.currentTimeMillis() + 3 * 60 * 1000L
    }

    /**
     * Each tick recomputes the remaining time from the clock instead of counting down. It then
     * re-posts itself one second later until dismiss clears the queue, and the lambda reads
     * countdownHandler only once a message arrives.
     */
    private val countdownHandler: Handler = Handler(Looper.getMainLooper(), Handler.Callback {
        val deadline = countdownEndTime - System.currentTimeMillis()

        viewBinding.tvDeadline.text = timeFormat.format(deadline)

        countdownHandler.sendEmptyMessageDelayed(1, 1000)
        true
    })
    var onCloseCallback: Action? = null
    var onBuyCallback: Action? = null

    private var animationRunnable: Runnable = Runnable {
        viewBinding.let { binding ->
            binding.animView.animate().apply {
                duration = 2000
                alpha(1f)
            }
        }
    }

    override fun layoutId(): Int {
        return 2131558536
    }

    @SuppressLint("SetTextI18n")
    override fun bindView(view: View) {
        DebugLog.logDebug("payData=====>${payData.size}---$payData")
        shouldDismiss = false
        viewBinding = DialogPay2Binding.bind(view)
        ActivityStateManager.payDialogShowing.set(true)
        viewBinding.run {
            // Any failure reading the first entry's first package, such as an empty list, falls
            // back to the second entry. A second failure is swallowed and leaves the layout's own
            // texts.
            kotlin.runCatching {
                tvPrice.text = payData[0].payPackage[0].priceWithSymbol
                tvOld.text = payData[0].payPackage[0].originPriceWithSymbol
                tvValue.text = payData[0].payPackage[0].descript
            }.onFailure {
                kotlin.runCatching {
                    tvPrice.text = payData[1].payPackage[0].priceWithSymbol
                    tvOld.text = payData[1].payPackage[0].originPriceWithSymbol
                    tvValue.text = payData[1].payPackage[0].descript
                }
            }

            // Filled at once, so the label is set before the first tick arrives one second later.
            tvDeadline.text = timeFormat.format(countdownEndTime - System.currentTimeMillis())
            countdownHandler.sendEmptyMessageDelayed(1, 1000)

            // Kind 0 selects the close path of PayDialogClickListener2 and kind 1 the buy path.
            btnClose.setOnClickListener(PayDialogClickListener2(btnClose, this@PayDialog2, 0))

            btnBuy.setOnClickListener(PayDialogClickListener2(btnBuy, this@PayDialog2, 1))

            // Send analytics event for dialog view
            AnalyticsTracker.track(
                mapOf(
                    "action" to "pay_spgem_dialogview",
                    "pay_from" to fromSource,
                    "anchor_id" to anchorId,
                    "anchor_type" to if (fromSource == "vipcenter" || fromSource == "gemcenter" || fromSource == "discover") "" else if (isBot) "bot" else "anchor",
                    "bot_type" to botType,
                    "is_systemmatch" to isSystemMatch,
                    "is_systemcall" to isSystemCall,
                )
            )
        }
    }

    /**
     * Needs bindView to have run, since viewBinding is lateinit. Passing null removes every
     * pending countdown tick.
     */
    override fun dismiss() {
        super.dismiss()
        viewBinding.animView.animate().cancel()
        countdownHandler.removeCallbacksAndMessages(null)

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ActivityStateManager.payDialogShowing.set(false)
    }
}
