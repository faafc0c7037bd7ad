/*
 * Handles a successful unfollow: it broadcasts the target uid on the unfollow event and reports
 * false to the caller, while the returned status is only logged.
 */
package com.lib.common.viewmodel

import com.lib.common.kotlin_ext.logMsg
import com.lib.common.http.api.user.FollowStatusBean
import com.lib.common.utils.Bus

class UnfollowCallback(
    private val targetUid: Int,
    private val onFollowState: (Boolean) -> Any?
) : (Any, Boolean) -> Unit {

    override fun invoke(result: Any, networkError: Boolean) {
        result as FollowStatusBean
        Bus.EventBus.with<Int>("event_unfollow_uid").postGlobal(targetUid)
        onFollowState.invoke(false)
        logMsg("Unfollow  ${result.isFollowStatus}")
    }
}
