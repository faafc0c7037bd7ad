package res

import android.content.Context

/**
 * The string resource [id] of this context, formatted with [args] when given (a plain
 * resource lookup).
 */
fun Context.getStringRes(id: Int, vararg args: Any?): String =
    if (args.isEmpty()) getString(id) else getString(id, *args)
