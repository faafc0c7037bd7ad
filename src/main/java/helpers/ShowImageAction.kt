/*
 * Invoked with no arguments; the activity and user id are fixed at construction, and kind alone
 * decides what runs.
 */
package helpers

import android.app.Activity
import com.lib.common.rong.RongYunUtils
import com.lib.common.utils.Bus

/**
 * A menu action on the user [userId], chosen by [kind]. Kind 14 blocks the user: the user goes
 * on the IM blacklist, the other screens are told ("event_block_user") and [activity] closes.
 */
class ShowImageAction(
    private val kind: Int,
    private val activity: Activity,
    private val userId: String
) : () -> Unit {
    override fun invoke() {
        // Kinds other than 14 do nothing.
        when (kind) {
            14 -> {
                RongYunUtils.blockUser(userId)
                // The event's payload is the blocked user's id, posted after the blacklist call.
                Bus.EventBus.with<Any>("event_block_user").postGlobal(userId)
                activity.finish()
            }
        }
    }
}
