package com.lib.live.ext

import com.lib.live.activity.ChatLiveActivity

/** Questions about a call, for the screens opened after it. */
object ChatLiveExt {
    /** The host page opened after a match call offers the next match. */
    @JvmStatic
    fun isShowNext(activity: ChatLiveActivity): Boolean = activity.isMatchCall()
}
