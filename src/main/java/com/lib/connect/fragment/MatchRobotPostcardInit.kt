/*
 * Fills a router Postcard with three extras from the owning MatchSuccessFragment: its current uid
 * as the "data_uid" string, the fixed robot type "match" and a true "data_is_robot" flag. Both
 * kind branches add the same extras.
 */
package com.lib.connect.fragment

import com.alibaba.android.arouter.facade.Postcard


class MatchRobotPostcardInit(
    val owner: MatchSuccessFragment,
    val kind: Int,
) : ((Any?) -> Any?) {
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                val nav = value as Postcard
                nav.withString("data_uid", owner.getCurrentUid().toString())
                nav.withString("data_robot_type", "match")
                nav.withBoolean("data_is_robot", true)
                return Unit
            }
            else -> {
                val nav = value as Postcard
                nav.withString("data_uid", owner.getCurrentUid().toString())
                nav.withString("data_robot_type", "match")
                nav.withBoolean("data_is_robot", true)
                return Unit
            }
        }
    }
}
