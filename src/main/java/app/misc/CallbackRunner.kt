/*
 * Wraps an optional no-argument callback as a () -> Unit and runs it on invoke, discarding its
 * return value. Kinds 0, 8, 9 and 10 require a callback and throw NullPointerException without
 * one. Every other kind skips a null callback.
 */
package app.misc

import com.lib.common.kotlin_ext.mainHandler
import android.os.Handler

class CallbackRunner(
    val kind: Int,
    val callback: (() -> Any?)?
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                // The null check comes before the handler read, so a missing callback fails before
                // mainHandler is touched.
                callback!!

                // reading the shared handler makes sure it is set up
                val handler: Handler = mainHandler

                callback()
            }

            1 -> callback?.invoke()
            2 -> callback?.invoke()
            3 -> callback?.invoke()
            4 -> callback?.invoke()
            5 -> callback?.invoke()
            6 -> callback?.invoke()
            7 -> callback?.invoke()

            8 -> {
                callback!!

                callback()
            }

            9 -> {
                callback!!

                callback()
            }

            10 -> {
                callback!!

                callback()
            }

            else -> callback?.invoke()
        }
    }
}
