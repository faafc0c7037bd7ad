package com.lib.live.viewmodel

import com.lib.common.http.api.im.ImBusinessBean
import com.lib.common.http.api.login.UserInfo

/**
 * Result callback that clears the owner's pending-request flag picked by [kind]
 * before handing the result to [onSuccess].
 */
class FlagResetCallback(
    val owner: AnswerViewModel,
    val onSuccess: (Any?) -> Unit,
    val kind: Int
) : (Any?, Any?) -> Any? {

    /**
     * Any kind other than 0 is treated as a call-answer result, so an unexpected kind fails at the
     * cast rather than being ignored.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val data = p1 as UserInfo
            // The second argument is only checked to be a Boolean; its value never changes the
            // outcome.
            p2 as Boolean
            // The flag is cleared before onSuccess runs, so a handler that starts a new user load
            // is not blocked by it.
            owner.answerRefused = false
            onSuccess(data)
            Unit
        }
        else -> {
            val data = p1 as ImBusinessBean.Data.VideoAnswerRespDTO
            p2 as Boolean
            owner.answerAccepted = false
            onSuccess(data)
            Unit
        }
    }
}
