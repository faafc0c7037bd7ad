/*
 * Maps a numeric kind to an event-bus post when invoked. Every kind other than 16 makes invoke do
 * nothing.
 */
package actions

import com.lib.common.utils.Bus

/**
 * Runs after user data was reloaded, chosen by [kind]. Kind 16 (the own user info was saved)
 * tells the screens showing it ("event_update_user_info").
 */
class LoadFollowData(private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            16 -> Bus.EventBus.with<Any>("event_update_user_info").postGlobal(Unit)
        }
    }
}
