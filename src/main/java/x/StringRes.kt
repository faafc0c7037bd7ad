package x

import androidx.fragment.app.Fragment
import util.DimenUtils

/** The string resource [resId] formatted with [args], read from this fragment's context. */
fun Fragment.getStringT(resId: Int, vararg args: Any?): String = DimenUtils.getString(this, resId, *args)
