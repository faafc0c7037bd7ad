/*
 * A single method: the payload acts on the given context using untyped options.
 */
package payload

import android.content.Context

/**
 * A pending payload that handles itself with a context and the options of its load.
 */
interface PayloadHandler {
    fun handle(context: Context, options: Any?)
}
