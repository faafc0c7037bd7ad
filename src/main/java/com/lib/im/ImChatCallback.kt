/*
 * Passes data delivered to a function-typed callback on to ImChatActivity, with kind choosing how
 * the argument is read: kind 0 casts it to a UserInfo and any other kind casts it to a message
 * list. Both branches start coroutines on the activity's lifecycleScope, so the work stops with
 * the activity's lifecycle.
 */
package com.lib.im

import androidx.lifecycle.lifecycleScope
import com.lib.common.http.api.login.UserInfo
import com.lib.common.utils.AnalyticsTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImChatCallback(
    private val activity: ImChatActivity,
    private val uid: String,
    private val kind: Int,
) : ((Any?) -> Any?) {

    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val userInfo = p1 as UserInfo
                val a = activity
                val u = uid
                // The launched sync is not awaited, so updateUserInfo below does not wait for it
                // to finish.
                a.lifecycleScope.launch { syncUserInfo(a, userInfo, u) }
                activity.updateUserInfo(userInfo)
                // anchor_type is "bot" when isRobot is true and "anchor" otherwise.
                val params = arrayOf(
                    "action" to "im_message_IM_pageview",
                    "anchor_id" to userInfo.uid,
                    "anchor_type" to if (userInfo.isRobot) "bot" else "anchor",
                    "bot_type" to userInfo.botType,
                )
                AnalyticsTracker.track(mapOf(*params))
            }

            else -> {
                val messives = p1 as List<*>
                val a = activity
                val u = uid
                // History work runs on the IO dispatcher, keeping it off the main thread.
                a.lifecycleScope.launch(Dispatchers.IO) { getHistoryChatList(a, u, messives) }
            }
        }
        // The ((Any?) -> Any?) contract requires a return value; Unit is always returned.
        return Unit
    }
}
