/*
 * One shared instance is created by the companion; its handler list starts empty and any holder
 * can change it.
 */
package app.logging

/**
 * The app's log setup: the handlers log output is handed to, registered once by DebugLog.
 */
class LogConfig {
    val handlers: MutableList<Any> = mutableListOf()

    companion object {
        @JvmStatic
        val instance = LogConfig()
    }
}
