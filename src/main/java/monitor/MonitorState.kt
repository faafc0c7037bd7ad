/*
 * Exposes a single mutable flag that monitors read and set.
 */
package monitor

/**
 * State of a monitored session; [expired] is set once the session has run too long.
 */
interface MonitorState {
    var expired: Boolean
}
