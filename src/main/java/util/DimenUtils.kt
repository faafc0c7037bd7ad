package util

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.Utils

/**
 * Sizes in dp turned into pixels, strings and toasts, each from the context of the caller when it
 * gives one, else from the application.
 */
object DimenUtils {

    /** [dp] in whole pixels of [context]'s display (the application's when null). */
    @JvmStatic
    @JvmOverloads
    fun dp(dp: Number, context: Context? = null): Int = dpF(dp, context).toInt()

    /** [dp] in pixels of [context]'s display, unrounded. */
    @JvmStatic
    @JvmOverloads
    fun dpF(dp: Number, context: Context? = null): Float {
        val metrics = (context?.resources ?: Resources.getSystem()).displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), metrics)
    }

    /**
     * The string [resId] formatted with [args], from the context of [owner]: a context, a
     * fragment, a view or a dialog; anything else reads the application's strings.
     */
    @JvmStatic
    fun getString(owner: Any?, resId: Int, vararg args: Any?): String {
        val context = contextOf(owner)
        return if (args.isEmpty()) context.getString(resId) else context.getString(resId, *args)
    }

    @JvmStatic
    fun showToast(context: Context?, msg: CharSequence?) {
        // Toasts need the main thread; a call from a worker thread is posted there.
        com.blankj.utilcode.util.ThreadUtils.runOnUiThread {
            Toast.makeText(context ?: Utils.getApp(), msg ?: "", Toast.LENGTH_SHORT).show()
        }
    }

    /** The height of the status bar, 0 when the system does not declare one. */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    private fun contextOf(owner: Any?): Context = when (owner) {
        is Context -> owner
        is Fragment -> owner.context ?: Utils.getApp()
        is View -> owner.context
        is Dialog -> owner.context
        else -> Utils.getApp()
    }
}
