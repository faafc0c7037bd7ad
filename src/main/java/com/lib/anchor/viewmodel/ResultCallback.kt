/*
 * Serves both success signatures by funnelling the two-argument form into the one-argument one.
 * There the view model is updated first, and the caller's callback then gets the unchanged data.
 */
package com.lib.anchor.viewmodel

import com.lib.common.http.api.login.UserInfo
import com.lib.live.viewmodel.LiveViewModel
import com.lib.ne.viewmodel.NearbyViewModel

/**
 * Success handler that updates its view model before handing the data on: kind 2 ends the
 * pending call request of a [LiveViewModel], kind 3 stores the robots of a [NearbyViewModel].
 */
class ResultCallback(
    private val viewModel: Any,
    private val callback: Any,
    private val kind: Int
) : (Any?, Boolean) -> Unit, (Any?) -> Unit {

    override fun invoke(data: Any?, fromNetwork: Boolean) {
        invoke(data)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(data: Any?) {
        when (kind) {
            2 -> {
                // The request flag is cleared first so the callback may start another call.
                (viewModel as LiveViewModel).isRequestingCall = false
            }
            else -> {
                // Any kind but 2 lands here and needs a NearbyViewModel.
                val nearby = viewModel as NearbyViewModel
                // Clearing first means the list is replaced rather than appended to. Data that is
                // not a list leaves robotList empty, and elements that are not UserInfo are
                // dropped.
                nearby.robotList.clear()
                (data as? List<*>)?.let { nearby.robotList.addAll(it.filterIsInstance<UserInfo>()) }
            }
        }
        (callback as (Any?) -> Any?).invoke(data)
    }
}
