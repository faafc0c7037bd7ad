/*
 * A process-wide mutable call source, readable and writable from any code; it starts as an empty
 * string.
 */
package com.lib.common.utils

/**
 * The screen the current call was started from, sent as the call's source; empty when no screen
 * has set it.
 */
object CallSourceHolder {
    @JvmStatic
    var current: String = ""
}
