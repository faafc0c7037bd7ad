/*
 * Puts a CallUser under "data_call_user" on an ARouter Postcard, built from the opposite party's
 * uid converted to Int, the tag "call" and the WsMsgCall message type.
 */
package com.lib.live.activity

import com.alibaba.android.arouter.facade.Postcard
import com.lib.common.entity.CallUser
import com.lib.common.rong.message.MessageType

class StartCallAction(private val activity: RecodeActivity) : (Any) -> Unit {

    /**
     * A param that is not a Postcard throws ClassCastException.
     */
    override fun invoke(param: Any) {
        (param as Postcard).withParcelable(
            "data_call_user",
            CallUser(
                0,
                activity.incomeData.opposite.uid.toInt(),
                "call",
                MessageType.WsMsgCall.type
            )
        )
    }
}
