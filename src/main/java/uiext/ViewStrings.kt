package uiext

import android.view.View
import androidx.annotation.StringRes
import util.DimenUtils

/** The string [resId] from the view's context. */
fun View.getString(@StringRes resId: Int): String = DimenUtils.getString(this, resId)
