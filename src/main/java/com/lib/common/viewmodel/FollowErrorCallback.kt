/*
 * Maps a failed follow or unfollow request onto the caller's callback, with mode choosing the
 * value it receives.
 */
package com.lib.common.viewmodel

import com.lib.common.http.Errors

class FollowErrorCallback(
    private val callback: Function1<*, *>,
    private val mode: Int
) : (Errors.NetworkError) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(error: Errors.NetworkError) {
        val target = callback as (Any) -> Unit
        // Mode 0, used by unFollow, reports true so the user stays followed; mode 1, used by
        // follow, reports false unless the code is 2002.
        when (mode) {
            0 -> target.invoke(true)

            1 -> {
                // Error code 2002 still leaves the user in the followed state
                if (error.code == 2002) {
                    target.invoke(true)
                } else {
                    target.invoke(false)
                }
            }

            else -> target.invoke(error)
        }
    }
}
