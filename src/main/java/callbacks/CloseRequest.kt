/*
 * Splits closing into a flag that is set and a later process call.
 */
package callbacks

/**
 * Work that can be asked to close: the request is recorded in [closeRequested] and acted on by
 * [process].
 */
interface CloseRequest {
    var closeRequested: Boolean

    fun process()
}
