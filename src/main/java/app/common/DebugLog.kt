package app.common

import app.logging.LogConfig

object DebugLog {
    const val DEFAULT_LEVEL = 0

    /**
     * This runs once, on first access to the object. It registers a handler even though the log
     * methods below drop every message.
     */
    init {
        // The minified build registered an instance of an unnamed class here (placed in
        // playerbase.widget as b_2) that nothing reads back; a plain object keeps the entry.
        LogConfig.instance.handlers.add(Any())
    }

    @JvmStatic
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
