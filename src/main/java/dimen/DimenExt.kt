package dimen

import util.DimenUtils

/** This many dp in pixels of the application's display, unrounded. */
fun Float.dpToPx(): Float = DimenUtils.dpF(this)
