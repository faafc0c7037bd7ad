/*
 * Shows a pay offer with prices from the first pay package that can be read, logs a view event,
 * and hands its two buttons to PayDialogClickListener. That listener reads the public fields and
 * buyCallback. The shared dialogShowing flag stays true while the dialog is attached: bindView
 * sets it and onDetachedFromWindow clears it.
 */
package com.lib.connect.dialog

import android.app.Activity
import android.view.View
import app.binding.SignItemBinding
import app.common.DebugLog
import com.lib.common.component.BaseDialog
import com.lib.common.http.api.pay.PayData
import com.lib.common.manager.ActivityStateManager
import com.lib.common.utils.AnalyticsTracker
import com.lib.connect.R

class PayDialog(
    activity: Activity,
    val payData: List<PayData>,
    val fromSource: String,
    val uid: String,
    val botFlag: Boolean,
    val robotType: String
) : BaseDialog(activity) {

    private lateinit var binding: SignItemBinding
    var buyCallback: (() -> Unit)? = null

    /** Whether a tap outside closes the dialog; another name of the base's outsideCancelable. */
    private var isOutsideDismissEnabled: Boolean
        get() = outsideCancelable
        set(value) {
            outsideCancelable = value
        }

    override fun getLayoutId(): Int {
        return R.layout.dialog_pay_protocol
    }

    override fun bindView(dialogView: View) {
        DebugLog.logDebug("payData=====>${payData.size}---${payData}")
        // Taps outside the dialog won't close it.
        isOutsideDismissEnabled = false
        binding = SignItemBinding.bind(dialogView)
        ActivityStateManager.dialogShowing.set(true)
        AnalyticsTracker.track(
            mapOf(
                "action" to "pay_spvip_dialogview",
                "pay_from" to fromSource,
                "anchor_id" to uid,
                "anchor_type" to when (fromSource) {
                    "vipcenter" -> ""
                    "gemcenter" -> ""
                    "discover" -> ""
                    "match" -> ""
                    else -> if (botFlag) "bot" else "anchor"
                },
                "bot_type" to robotType
            )
        )

        with(binding) {
            val originalPriceText = titleText
            val priceText = subtitleText

            // Tries the first package of payData[0]. If indexing fails, for example on an empty
            // list, it falls back to payData[1], and if that also fails the layout's own text
            // stays. titleText gets the original price and subtitleText the current one.
            runCatching {
                priceText.text = payData[0].payPackage[0].priceWithSymbol
                originalPriceText.text = payData[0].payPackage[0].originPriceWithSymbol
            }.onFailure {
                runCatching {
                    priceText.text = payData[1].payPackage[0].priceWithSymbol
                    originalPriceText.text = payData[1].payPackage[0].originPriceWithSymbol
                }
            }

            // Action 0 closes the dialog; action 1 runs buyCallback and then closes it.
            avatarImage.setOnClickListener(PayDialogClickListener(avatarImage, this@PayDialog, 0))
            container.setOnClickListener(PayDialogClickListener(container, this@PayDialog, 1))
        }
    }

    override fun dismiss() {
        super.dismiss()
        binding.badgeImage.animate().cancel()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ActivityStateManager.dialogShowing.set(false)
    }
}
