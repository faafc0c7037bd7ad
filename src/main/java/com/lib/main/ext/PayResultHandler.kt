/*
 * Two-stage callback for payment results. Kind 0 receives a PayToastBean and, when its toast flag
 * is set, requests pay data with a kind-1 handler for the same event. Kind 1 receives that list;
 * for a non-empty list and a MemberShipFinishEvent, it opens the match module's pay dialog on the
 * top activity.
 */
package com.lib.main.ext

import com.alibaba.android.arouter.launcher.ARouter
import app.callbacks.CountdownFinishListener
import com.blankj.utilcode.util.ActivityUtils
import com.lib.common.entity.MemberShipFinishEvent
import com.lib.common.http.api.pay.PayToastBean
import com.lib.common.kotlin_ext.MessageOrPayAction
import com.lib.common.modules.match.IMatchProvider
import com.lib.main.MainActivity
import com.lib.common.http.api.pay.PayData

/**
 * The private constructor stores the kind, and the two public overloads differ only in argument
 * order: activity first gives 0, event first gives 1.
 */
class PayResultHandler private constructor(val kind: Int, val event: Any, val activity: MainActivity) : (Any?) -> Unit {
    constructor(activity: MainActivity,  event: Any) : this(0, event, activity)
    constructor(event: Any, activity: MainActivity) : this(1, event, activity)

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> if ((p1 as PayToastBean).toast)
                activity.secondaryViewModel.loadPayData(1, PayResultHandler(event, activity), CountdownFinishListener(16))
            else Unit
            else -> {
                // Empty lists and other event types are ignored.
                val list = p1 as List<*>
                if (list.isNotEmpty())
                    if (event is MemberShipFinishEvent)
                        (ARouter.getInstance().navigation(IMatchProvider::class.java) as IMatchProvider).showPayDialog(
                            ActivityUtils.getTopActivity(),
                            list as List<PayData>,
                            event.fromSource,
                            event.uid,
                            event.isRobot,
                            event.robotType,
                            MessageOrPayAction(list, 1, event, activity)
                        )
            }
        }
    }
}
