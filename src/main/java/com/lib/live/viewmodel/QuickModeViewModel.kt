/*
 * Starts an anchor match: it sets the shared matchRequest flag, reads the current user's uid, and
 * launches the match request on IO with a fresh IntRef and the callback.
 */
package com.lib.live.viewmodel

import androidx.lifecycle.ViewModel

import com.lib.common.component.launchIO
import com.lib.common.http.api.live.matchRequest
import com.lib.common.utils.UserSession
import com.lib.live.activity.QuickModeCallback

import kotlin.jvm.internal.Ref

class QuickModeViewModel : ViewModel() {
    fun anchorMatchCall(callback: QuickModeCallback) {
        val ref = Ref.IntRef()
        matchRequest.set(true)
        val uid = UserSession.getUser().uid
        this.launchIO(anchorMatchCallRequest(this, uid, ref, callback), null)
    }
}
