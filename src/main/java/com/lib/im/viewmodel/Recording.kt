/*
 * A chat state carrying a recording's hover flag, duration and audio path.
 */
package com.lib.im.viewmodel

data class Recording(
    val hover: Boolean,
    val duration: Long,
    val audioPath: String
) : ChatState()
