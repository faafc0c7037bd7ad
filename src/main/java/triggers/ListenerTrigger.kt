package triggers

/**
 * Tells the listener of whatever the implementation wraps that its event happened.
 */
interface ListenerTrigger {
    fun notifyListener()
}
