/*
 * Waits 500 ms, then shows the soft keyboard for inputField.
 */
package com.lib.im

import kotlinx.coroutines.delay

private suspend fun ImChatActivity.initInputFieldDelayed() {
    delay(500)
    com.blankj.utilcode.util.KeyboardUtils.showSoftInput(binding.inputField)
}
