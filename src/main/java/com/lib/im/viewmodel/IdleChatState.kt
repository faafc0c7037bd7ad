package com.lib.im.viewmodel

/**
 * Voice input is idle. init is flipped each time the record permission is (re)checked, so the
 * state changes even when nothing else does; stable marks the idle state a recording fell back to.
 */
data class IdleChatState(
    val init: Boolean = false,
    val stable: Boolean = false,
) : ChatState()
