/*
 * Runs setListenerCreatedBlock with its scope until the activity drops below CREATED.
 */
package com.lib.im

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun ImChatActivity.setListenerCreatedLaunch() {
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        setListenerCreatedBlock(this)
    }
}
