/*
 * Routes callbacks for OSS upload progress, report-reason list clicks, billing consume results and
 * purchase-history results through one class. Each handler casts primary and secondary to the
 * types it expects, so an instance works only with the handler its stored values were built for.
 * Any other handler throws ClassCastException.
 */
package app.misc

import app.common.DebugLog
import android.view.View
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.chad.library.adapter4.BaseQuickAdapter
import org.json.JSONObject
import com.lib.mine.entity.ReportReason
import com.lib.mine.fragment.ReportFragment
import com.selretor.meet.oss.UploadCallback
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Shared callback holder; [tag] selects which behaviour a multi-purpose callback runs,
 * and [primary]/[secondary] carry the captured values.
 */
class ConsumeListener(
        val tag: Int,
        val primary: Any,
        val secondary: Any,
) : OSSProgressCallback<PutObjectRequest>, BaseQuickAdapter.OnItemClickListener<Any>, ConsumeResponseListener {
    /**
     * Stores the token as primary and the callback as secondary, the order that logConsumeResult
     * casts them in.
     */
    constructor(onConsumeFinish: () -> Any?, purchaseToken: String) : this(1, purchaseToken, onConsumeFinish)

    /**
     * Reports currentSize times primary divided by totalSize, rounded down; with primary 100, 512
     * of 1024 bytes gives 50. A totalSize of 0 makes divide throw ArithmeticException.
     */
    override fun onProgress(request: PutObjectRequest?, currentSize: Long, totalSize: Long) {
        val percent = primary as BigDecimal
        val taskListener = secondary as UploadCallback
        val current = BigDecimal.valueOf(currentSize)
        val scaled = current.multiply(percent)
        val total = BigDecimal.valueOf(totalSize)
        taskListener.onProcess(scaled.divide(total, RoundingMode.DOWN).toInt())
    }

    /**
     * Selects only the tapped position and clears every other reason, so at most one stays
     * selected; this assumes the list order matches adapter positions.
     */
    override fun onClick(adapter: BaseQuickAdapter<Any, *>, view: View, position: Int) {
        val reasons = primary as List<*>
        val fragment = secondary as ReportFragment
        var index = 0
        for (item in reasons) {
            val reportReason = item as ReportReason
            reportReason.isSelected = position == index
            index++
        }
        val binding = fragment.viewBinding
        binding.submitText.isEnabled = true
        // The whole list is redrawn because the previously selected row also changed.
        adapter.notifyDataSetChanged()
    }

    /**
     * Runs the stored callback before logging; p1 is the token the billing client passed back,
     * while purchaseToken is the one captured at construction.
     */
    fun logConsumeResult(result: BillingResult, p1: String) {
        val onConsumeFinish = secondary as () -> Any?
        val purchaseToken = primary as String
        onConsumeFinish.invoke()
        DebugLog.logDebug("GPayInAppDelegate  consumePurchase purchaseToken=" + purchaseToken + "  result = " + result.responseCode + " p1 = " + p1 + " ")
    }

    /**
     * The billing client's consume callback for the token-and-callback constructor (tag 1).
     */
    override fun onConsumeResponse(result: BillingResult, purchaseToken: String) = logConsumeResult(result, purchaseToken)

    /**
     * Calls onQuerySuccess once per non-pending purchase and onQueryFinish once per pending
     * purchase, or once when the list is empty.
     */
    fun handlePurchaseHistory(result: BillingResult, list: List<*>) {
        val onQuerySuccess = primary as (Any?) -> Any?
        val onQueryFinish = secondary as () -> Any?
        if (list.isNotEmpty()) {
            for (purchase in list as List<Purchase>) {
                val json = JSONObject(purchase.originalJson)
                // A missing purchaseState defaults to 1, so such a purchase goes to
                // onQuerySuccess.
                val optInt = json.optInt("purchaseState", 1)
                // A purchase state of 4 marks a pending purchase.
                if (optInt != 4) {
                    onQuerySuccess.invoke(purchase)
                    DebugLog.logDebug("GPayInAppDelegate queryHistory---   PURCHASED ---> purchaseTime = " + json.optLong("purchaseTime"))
                } else if (json.optInt("purchaseState", 1) == 4) {
                    onQueryFinish.invoke()
                    DebugLog.logDebug("GPayInAppDelegate queryHistory---   PENDING ---> purchaseTime = " + json.optLong("purchaseTime"))
                }
            }
            return
        } else {
            onQueryFinish.invoke()
            val defaultLevel = DebugLog.DEFAULT_LEVEL
            return
        }
    }

}
