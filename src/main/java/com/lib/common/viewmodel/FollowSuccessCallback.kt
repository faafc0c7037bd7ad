/*
 * Handles a successful follow: it broadcasts the target uid, tells the caller the user is now
 * followed, then sends a follow message in the background.
 */
package com.lib.common.viewmodel

import com.lib.common.kotlin_ext.logMsg
import androidx.lifecycle.viewModelScope
import com.lib.common.http.api.user.FollowStatusBean
import com.lib.common.utils.Bus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FollowSuccessCallback(
    private val targetUid: Int,
    private val onFollowState: (Boolean) -> Any?,
    private val viewModel: CommonViewModel,
    private val nickName: String
) : (Any, Boolean) -> Unit {

    override fun invoke(result: Any, networkError: Boolean) {
        result as FollowStatusBean
        Bus.EventBus.with<Int>("event_follow_uid").postGlobal(targetUid)
        // true is reported whatever result.isFollowStatus holds; that field is only logged.
        onFollowState.invoke(true)
        // viewModelScope ties the send to the view model's lifetime, and the log below runs
        // without waiting for it.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            sendFollowMessage(nickName, targetUid, viewModel)
        }
        logMsg("Follow ${result.isFollowStatus}")
    }
}
