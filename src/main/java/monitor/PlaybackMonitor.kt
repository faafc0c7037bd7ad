/*
 * Pairs a mutable elapsed time with a session whose state is typed only as Any?.
 */
package monitor

/**
 * Tracks how long its session has been running, in [elapsedMs]; the session's state is a
 * MonitorState.
 */
interface PlaybackMonitor {
    var elapsedMs: Long
    val session: Session

    interface Session {
        val state: Any?
    }
}
