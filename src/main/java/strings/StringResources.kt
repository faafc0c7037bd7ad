package strings

import android.content.Context
import util.DimenUtils

/** String resources formatted with arguments. */
object StringResources {

    /** The string [resId] of [context] formatted with [args]. */
    @JvmStatic
    fun format(context: Context, resId: Int, vararg args: Any?): String =
        DimenUtils.getString(context, resId, *args)
}
