package app.gesture

/**
 * The binding a [TouchListenerImpl] works for; it has to be the chat page's ChatFragmentBinding,
 * whose view model and container view the listener reads.
 */
interface DirtyListener
