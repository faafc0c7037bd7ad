/*
 * A no-argument callback whose constructor values are typed Any and cast by kind when it runs.
 * Kind 0 takes a BaseActivity, a Runnable and an optional callback: it removes the message view,
 * cancels the runnable on the activity handler and then calls the callback. Every other kind takes
 * a package list, a MemberShipFinishEvent and a MainActivity, and opens the pay dialog from
 * IMeProvider. Values that do not match their kind throw ClassCastException on invoke.
 */
package com.lib.common.kotlin_ext

import com.blankj.utilcode.util.ActivityUtils
import com.lib.common.component.BaseActivity
import com.lib.common.entity.MemberShipFinishEvent
import com.lib.common.http.api.pay.PayData
import com.lib.common.modules.me.IMeProvider
import com.lib.main.MainActivity

import com.alibaba.android.arouter.launcher.ARouter

class MessageOrPayAction(
    private val receiver: Any,
    private val kind: Int,
    private val payload: Any,
    private val context: Any?
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val activity = receiver as BaseActivity
                val runnable = payload as Runnable
                val onDone = context as (() -> Unit)?
                activity.messageContainer.removeView(activity.messageView)
                // Stops the runnable's pending run, if any, before onDone is called.
                activity.handler?.removeCallbacks(runnable)
                onDone?.invoke()
            }
            else -> {
                val list = receiver as List<String>
                val messageInfo = payload as MemberShipFinishEvent
                // This activity only supplies secondaryViewModel; the dialog opens on whichever
                // activity is on top.
                val activity = context as MainActivity
                // The not-null assertion throws if no IMeProvider is registered with the router.
                // The list holds the VIP packages loaded for this event (scenes 1); they open in the
                // pay dialog with the first package preselected.
                ARouter.getInstance().navigation(IMeProvider::class.java)!!.showPayDialog(
                    activity = ActivityUtils.getTopActivity(),
                    isAnchor = false,
                    payData = (list as List<PayData>).toMutableList(),
                    indexPay = 0,
                    anchorId = messageInfo.uid,
                    source = messageInfo.fromSource,
                    title = null,
                    subTitle = null,
                    isRobot = messageInfo.isRobot,
                    autoHangUpTime = false,
                    isPreMatch = false,
                    robotType = messageInfo.robotType,
                    payViewModel = activity.secondaryViewModel,
                    hangUpGiftEnable = false,
                    floatWindow = false
                )
            }
        }
    }
}
