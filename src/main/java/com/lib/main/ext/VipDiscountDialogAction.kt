/*
 * Reopens the pay dialog through the me provider on the top activity, using the stored pay list
 * and flags. When that dialog closes, the stored sign guide callback runs through
 * SignGuideEnterAction with the close kind.
 */
package com.lib.main.ext

import android.app.Activity
import com.lib.common.modules.me.IMeProvider
import com.lib.main.MainActivity
import com.lib.common.http.api.pay.PayData
import com.alibaba.android.arouter.launcher.ARouter

class VipDiscountDialogAction(
    val payMethodList: List<*>,
    val actionUid: String,
    val fromSource: String,
    val showDiscount: Boolean,
    val robotType: String,
    val owner: MainActivity,
    val isAutoPay: Boolean,
    val isRenew: Boolean,
    val checkSignGuideEnter: () -> Any?
) : () -> Any? {
    override fun invoke() : Any? {
        val provider = ARouter.getInstance().navigation(IMeProvider::class.java) as IMeProvider
        val topActivity: Activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity()
        // The order of the positional arguments must match IMeProvider.showPayDialog exactly. The literal
        // flags and strings set the vip/diamond_discount source.
        provider.showPayDialog(
            topActivity,
            false,
            (payMethodList as List<PayData>).toMutableList(),
            0,
            actionUid,
            fromSource,
            "vip",
            "diamond_discount",
            false,
            true,
            showDiscount,
            robotType,
            owner.secondaryViewModel,
            isAutoPay,
            isRenew,
            checkSignGuideEnter = { SignGuideEnterAction(SignGuideEnterAction.KIND_FROM_VIPDISCOUNT_CLOSE, checkSignGuideEnter).invoke() }
        )
        return Unit
    }
}
