/*
 * Invoked as a plain () -> Unit listener, it ends the held activity's call by reporting the fixed
 * reason "low_balance".
 */
package com.lib.live.activity

import com.lib.live.ext.reportLiveEnd

/**
 * Closing the continue-matching dialog shown when the balance ran out: the call ends for lack of
 * balance.
 */
class ChatLiveDismissCallback(private val activity: ChatLiveActivity) : () -> Unit {
    override fun invoke() {
        activity.reportLiveEnd("low_balance")
    }
}
