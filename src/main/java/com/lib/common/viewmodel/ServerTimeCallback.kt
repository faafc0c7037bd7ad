/*
 * Sets the app's clock offset from a server time response.
 */
package com.lib.common.viewmodel

import com.lib.common.http.api.main.ServerTimeRes
import com.lib.common.utils.TimeUtils

class ServerTimeCallback(private val requestStartMillis: Long) :
    (Any, Boolean) -> Unit {

    override fun invoke(result: Any, networkError: Boolean) {
        result as ServerTimeRes
        // A zero time or a reply taking a second or more is ignored; for example, server 5000 and
        // local 4800 give an offset of 200.
        if (result.time != 0L && System.currentTimeMillis() - requestStartMillis < 1000L) {
            TimeUtils.timeOffset = result.time - System.currentTimeMillis()
        }
    }
}
