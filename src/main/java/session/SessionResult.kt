package session

/**
 * A result that is completed once, with a value or null.
 */
interface SessionResult {
    fun complete(value: Any?)
}
