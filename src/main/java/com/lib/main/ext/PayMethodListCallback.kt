package com.lib.main.ext

import android.app.Activity
import androidx.datastore.preferences.protobuf.b0
import com.lib.common.modules.match.IMatchProvider
import com.lib.main.MainActivity

/**
 * When the pay method list is empty, no dialog is shown and the sign guide check is never called.
 */
class PayMethodListCallback(
    val fromSource: String,
    val actionUid: String,
    val showDiscount: Boolean,
    val robotType: String,
    val isAutoPay: Boolean,
    val isRenew: Boolean,
    checkSignGuideEnter: SignGuideCheckAction,
    val activity: MainActivity
) : (Any?) -> Any? {
    val checkSignGuideEnter: () -> Any? = checkSignGuideEnter

    override fun invoke(p1: Any?): Any? {
        val payMethodList = p1 as List<*>
        if (payMethodList.isNotEmpty()) {
            val provider = b0.g(IMatchProvider::class.java, "navigation(...)") as IMatchProvider
            val topActivity: Activity = com.blankj.utilcode.util.b_2.r()
            // The last two callbacks are handed to the provider. One runs the sign guide check,
            // tagged as a discount detain. The other opens the full VIP pay dialog with the same
            // arguments.
            provider.showDiscountCoinDialog(
                topActivity, payMethodList, fromSource,
                actionUid, showDiscount, robotType, isAutoPay, isRenew,
                SignGuideEnterAction(kind = SignGuideEnterAction.KIND_FROM_VIPDISCOUNT_DETAIN, checkSignGuideEnter),
                VipDiscountDialogAction(payMethodList, actionUid, fromSource, showDiscount, robotType, activity, isAutoPay, isRenew, checkSignGuideEnter)
            )
        }
        return Unit
    }
}
