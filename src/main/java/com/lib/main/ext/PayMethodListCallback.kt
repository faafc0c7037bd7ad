/*
 * Receives a list of pay methods and, when the list is not empty, opens the match provider's
 * second pay dialog on the current top activity. It passes two follow-up actions. One is a sign
 * guide action of the detain kind. The other is a VipDiscountDialogAction that carries the same
 * list and flags, so that dialog can be reopened with the same data.
 */
package com.lib.main.ext

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.lib.common.modules.match.IMatchProvider
import com.lib.main.MainActivity
import com.lib.common.http.api.pay.PayData

class PayMethodListCallback(
    val fromSource: String,
    val actionUid: String,
    val showDiscount: Boolean,
    val robotType: String,
    val isAutoPay: Boolean,
    val isRenew: Boolean,
    checkSignGuideEnter: () -> Unit,
    val activity: MainActivity
) : (Any?) -> Any? {
    /**
     * Holds the constructor callback typed as returning Any?, which is the type
     * SignGuideEnterAction and VipDiscountDialogAction expect.
     */
    val checkSignGuideEnter: () -> Any? = checkSignGuideEnter

    override fun invoke(p1: Any?): Any? {
        val payMethodList = p1 as List<*>
        // An empty list produces no dialog and no call to the provider.
        if (payMethodList.isNotEmpty()) {
            val provider = ARouter.getInstance().navigation(IMatchProvider::class.java) as IMatchProvider
            // The dialog opens on whatever activity is on top, which may differ from the stored
            // activity.
            val topActivity: Activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity()
            provider.showPayDialog2(
                topActivity, payMethodList as List<PayData>, fromSource,
                actionUid, showDiscount, robotType, isAutoPay, isRenew,
                SignGuideEnterAction(kind = SignGuideEnterAction.KIND_FROM_VIPDISCOUNT_DETAIN, checkSignGuideEnter),
                VipDiscountDialogAction(payMethodList, actionUid, fromSource, showDiscount, robotType, activity, isAutoPay, isRenew, checkSignGuideEnter)
            )
        }
        return Unit
    }
}
