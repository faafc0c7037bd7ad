package app.common

import app.logging.LogConfig
import com.kk.taurus.playerbase.widget.b_2

object DebugLog {
    const val DEFAULT_LEVEL = 0

    /**
     * This runs once, on first access to the object. It registers a handler even though the log
     * methods below drop every message.
     */
    init {
        LogConfig.instance.handlers.add(b_2())
    }

    fun logDebug(msg: String) {
        // No logging
    }

    fun logError(msg: String) {
        // No logging
    }

    fun logInfo(msg: String) {
        // No logging
    }
}
