/*
 * Serves as the ARouter postcard callback for a row of the IM lists. It adds the row user's id in
 * the type that the target page reads.
 */
package com.lib.im.fragment

import com.alibaba.android.arouter.facade.Postcard
import com.lib.im.bean.ListBean

/**
 * Fills the route opened from a row of the IM lists with the row's user: kinds 0 (chat list) and
 * 2 (follow lists) open the chat, which reads "data_uid" as a string; kind 1 opens the user's
 * profile, which reads it as a number. A row without data passes no user.
 */
class ForegroundBinder(private val row: Any?, private val kind: Int) : (Postcard) -> Unit {
    override fun invoke(postcard: Postcard) {
        val targetId = (row as? ListBean)?.targetId ?: return
        when (kind) {
            // A target id that is not a number adds no extra at all to the profile route.
            1 -> targetId.toIntOrNull()?.let { postcard.withInt("data_uid", it) }
            else -> postcard.withString("data_uid", targetId)
        }
    }
}
