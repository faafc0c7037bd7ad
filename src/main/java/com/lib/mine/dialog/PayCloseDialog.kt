/*
 * Shows the UPI checkout step of a created order. bindView fills in the price and wires the close
 * button. It then adds one tappable text row per Payment that opens that item's url, and logs a
 * checkout view event with the analytics fields.
 */
package com.lib.mine.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.callbacks.ClickListener
import com.lib.common.component.BaseDialog
import com.lib.common.http.api.pay.Payment
import com.lib.common.utils.AnalyticsTracker
import com.selretor.meet.R

/**
 * UPI checkout of a created order: lists the payment apps of the order ([payment]), each opening
 * its payment link, and a close button (reported by ClickListener kind 17). The other fields only
 * feed analytics.
 */
class PayCloseDialog(
    context: Context,
    val payment: List<Payment>?,
    val anchorId: String,
    val isVip: Boolean,
    val isBot: Boolean,
    val botType: String,
    val fromSource: String,
    val price: String?,
    val isSystemMatch: Boolean,
    val isSystemCall: Boolean
) : BaseDialog(context) {

    override fun getLayoutId(): Int = R.layout.dialog_pay_close

    override fun bindView(view: View) {
        val close = view.findViewById<ImageView>(R.id.pay_close_button)
        // ClickListener gets this dialog, kind 17 and the button view, and handles the close tap.
        close.setOnClickListener(ClickListener(this, 17, close))
        // A null price shows as empty text.
        view.findViewById<TextView>(R.id.pay_close_price).text = price.orEmpty()
        val list = view.findViewById<LinearLayout>(R.id.pay_close_methods)
        // A null or empty payment list leaves the container with no rows. Rows keep the list's
        // order.
        payment.orEmpty().forEach { item ->
            val row = TextView(context).apply {
                text = item.title
                textSize = 16f
                // The padding values are in pixels.
                setPadding(0, 24, 0, 24)
                setOnClickListener { openPayment(item) }
            }
            list.addView(row)
        }
        // The action name depends on isVip. The price entry may be null.
        AnalyticsTracker.track(
            mapOf(
                "action" to if (isVip) "pay_vip_checkout_dialogview" else "pay_gem_checkout_dialogview",
                "pay_from" to fromSource,
                "anchor_id" to anchorId,
                "bot_type" to botType,
                "price" to price,
                "is_systemmatch" to isSystemMatch,
                "is_systemcall" to isSystemCall
            )
        )
    }

    /** Opens the payment link in the app that handles it; nothing happens when none does. */
    private fun openPayment(item: Payment) {
        // runCatching swallows any exception from startActivity, such as ActivityNotFoundException
        // when no app handles the link.
        runCatching {
            // FLAG_ACTIVITY_NEW_TASK lets the start work even when the dialog's context is not an
            // activity.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
