/*
 * Runs the package-selection step of a purchase. bindView shows the current method's packages in a
 * three-column grid, adds a method switcher when there are several methods, and wires the close
 * and buy buttons. buy stores a CreateOrderInfo in the shared orderInfo, shows the loading dialog
 * and asks viewModel to create the order. Views and clicks are reported through track, and every
 * dismiss runs check_sign_guide.
 */
package com.lib.mine.dialog

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import gift.adapter.MultiItemAdapter
import com.lib.anchor.fragment.PayRouteAction
import com.lib.common.component.BaseDialog
import com.lib.common.component.ContextSupplier
import com.lib.common.http.api.pay.CreateOrderInfo
import com.lib.common.http.api.pay.PayData
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.viewmodel.ActivityViewModel
import com.lib.mine.widget.PayMethodView
import com.selretor.meet.R

/**
 * Pay dialog of a VIP or coin purchase started from a call, a chat or a match: the packages of
 * the selected pay method, a buy button and a close button. The order is created through
 * [viewModel]; [PayRouteAction] then opens Google Pay, the UPI dialog or the web cashier.
 */
class PayDialog(
    activity: Activity?,
    val isVip: Boolean,
    val payDataList: MutableList<PayData>,
    var selectedIndex: Int,
    val anchorId: String,
    val fromSource: String,
    val title: String?,
    val sourceTag: String,
    val isBot: Boolean,
    val autoHangUpTime: Boolean,
    val isPreMatch: Boolean,
    val botType: String,
    val viewModel: ActivityViewModel,
    val isSystemMatch: Boolean,
    val isSystemCall: Boolean
) : BaseDialog(activity!!) {

    /** VIP packages are subscriptions, coin packages one-time products. */
    val isSubscription: Boolean
        get() = isVip

    /**
     * Lazy, so it is built on the first buy and then reused for every later show and dismiss.
     */
    val loadingDialog: Lazy<android.app.Dialog> = lazy { ContextSupplier(context, 2)() as android.app.Dialog }

    /** Runs when a payment page is about to open. */
    var onPayStart: (() -> Unit)? = null

    /** Runs when the user closes the dialog without paying. */
    var dismissCallback: (() -> Unit)? = null

    /** Checks the sign-in guide after the dialog is gone. */
    var check_sign_guide: (() -> Unit)? = null

    /** Pay data of the selected pay method. */
    var payData: PayData? = payDataList.firstOrNull()

    private val adapter = MultiItemAdapter(2).apply { showsName = isVip }

    private lateinit var packageList: RecyclerView

    override fun getLayoutId(): Int = R.layout.dialog_pay_packages

    override fun bindView(view: View) {
        shouldDismiss = false
        view.findViewById<TextView>(R.id.pay_dialog_title).text = title.orEmpty()
        packageList = view.findViewById(R.id.pay_dialog_packages)
        packageList.layoutManager = GridLayoutManager(context, 3)
        packageList.adapter = adapter
        // A package tap only records its position. Nothing is bought until the buy button is
        // pressed.
        adapter.setOnItemClickListener { _, _, position -> selectedIndex = position }

        val methodView = view.findViewById<PayMethodView>(R.id.pay_dialog_methods)
        // With a single method the switcher is hidden and that method stays selected. With
        // several, their names and icons are passed in list order.
        if (payDataList.size > 1) {
            methodView.setMethod(payDataList.map { it.payWay }, payDataList.map { it.icon })
            // The switcher reports the method as Any?. It is cast to String, so any other value
            // throws.
            methodView.onPayMethodSelect = { method: Any?, _: Any? -> selectPayMethod(method as String) }
        } else {
            methodView.visibility = View.GONE
        }
        // Shows the first method's packages. An empty payDataList leaves payData null and the grid
        // empty.
        payData?.let { adapter.submitList(it.payPackage) }

        view.findViewById<ImageView>(R.id.pay_dialog_close).setOnClickListener {
            // dismissCallback runs before the click is tracked and before dismiss, which then runs
            // check_sign_guide.
            dismissCallback?.invoke()
            track(if (isVip) "pay_vip_payment_close_dialogclick" else "pay_gem_payment_close_dialogclick")
            dismiss()
        }
        view.findViewById<TextView>(R.id.pay_dialog_buy).setOnClickListener { buy() }
        track(if (isVip) "pay_vip_payment_dialogview" else "pay_gem_payment_dialogview")
    }

    /** Shows the packages of the pay method [payWay] ("google", "upi", ...). */
    fun selectPayMethod(payWay: String) {
        // An unknown payWay leaves the current method and selection unchanged.
        val data = payDataList.firstOrNull { it.payWay == payWay } ?: return
        payData = data
        // Resets to the first package because the old index may not exist in the new list.
        selectedIndex = 0
        adapter.submitList(data.payPackage)
    }

    private fun buy() {
        val data = payData ?: return
        // A missing method or an out-of-range selection makes the tap do nothing, before anything
        // is tracked or shown.
        val pkg = data.payPackage.getOrNull(selectedIndex) ?: return
        track(if (isVip) "pay_vip_payment_buy_dialogclick" else "pay_gem_payment_buy_dialogclick")
        (loadingDialog.value as android.app.Dialog).show()
        // Stores the order in the shared orderInfo property, which the createOrder call below
        // reads back.
        com.lib.common.http.api.pay.orderInfo = (
            CreateOrderInfo(
                pkg.productId, fromSource, sourceTag, anchorId, data.payWay, pkg.priceWithSymbol,
                botType, "", isVip, isSubscription, isBot, isSystemMatch, isSystemCall, ""
            )
        )
        // The first lambda hands the created order to PayRouteAction, together with this dialog,
        // the method and the product id. The second lambda dismisses the loading dialog.
        viewModel.createOrder(
            com.lib.common.http.api.pay.orderInfo!!,
            { order -> PayRouteAction(this, data, pkg.productId).invoke(order) },
            { (loadingDialog.value as android.app.Dialog).dismiss() }
        )
    }

    private fun track(action: String) {
        val pkg = payData?.payPackage?.getOrNull(selectedIndex)
        // Store, match and discover sources get an empty anchor_type. For example, fromSource
        // "chat" with isBot true gives "bot".
        val anchorType = when (fromSource) {
            "vipcenter", "gemcenter", "match", "discover" -> ""
            else -> if (isBot) "bot" else "anchor"
        }
        AnalyticsTracker.track(
            mapOf(
                "action" to action,
                "pay_from" to fromSource,
                "anchor_id" to anchorId,
                "pay_type" to payData?.payWay,
                "anchor_type" to anchorType,
                "bot_type" to botType,
                "price" to pkg?.priceWithSymbol,
                "is_systemmatch" to isSystemMatch,
                "is_systemcall" to isSystemCall
            )
        )
    }

    override fun dismiss() {
        // Runs after super.dismiss on every dismissal, including the one from the close button.
        super.dismiss()
        check_sign_guide?.invoke()
    }
}
