/*
 * After a 100 ms pause, clears isFirstLoad and calls scrollBottom(false), running again each time
 * the activity reaches CREATED.
 */
package com.lib.im

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.delay

internal suspend fun ImChatActivity.resetFirstLoadAndScroll() {
    repeatOnLifecycle(Lifecycle.State.CREATED){
        delay(100)
        isFirstLoad=false
        scrollBottom(false)
    }
}
