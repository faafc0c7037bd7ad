/*
 * Decides what to do by action. With 0, it reads a prop card change response and, when totalCount
 * is zero or more, shows the match provider's free card dialog on the owner MainActivity. With any
 * other value, it copies fields from a ReportData owner into the given Postcard.
 */
package com.lib.main.ext

import com.alibaba.android.arouter.facade.Postcard
import com.lib.common.entity.ReportData
import com.lib.common.http.api.im.PropCardChangeResp
import com.lib.common.modules.match.IMatchProvider
import com.lib.main.MainActivity
import com.alibaba.android.arouter.launcher.ARouter

class MatchCountObserver(val owner: Any?, val action: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (action) {
            0 -> {
                val data = p1 as PropCardChangeResp
                val activity = owner as MainActivity
                // Any exception thrown inside this block, including one from the provider or the
                // dialog, is caught and dropped, so the observer never fails here.
                runCatching {
                    val queueTotal = data.totalCount
                    if (queueTotal >= 0) {
                        (ARouter.getInstance().navigation(IMatchProvider::class.java) as IMatchProvider)
                            .showFreeCardDialog(activity, queueTotal.toString(), FreeCardDialogAction(activity, 0))
                    }
                }
            }
            else -> {
                // The cast throws if p1 is not a Postcard; the Postcard is changed in place and
                // not returned.
                p1 as Postcard
                (owner as ReportData).let {
                    p1.withString("data_uid", it.actionUid)
                    p1.withString("data_robot_type", it.robotType)
                    p1.withBoolean("data_is_robot", it.isRobot)
                }
            }
        }
        return Unit
    }
}
