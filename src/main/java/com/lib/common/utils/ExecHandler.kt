package com.lib.common.utils

import android.os.Handler
import android.os.Looper

/**
 * The handler a weak handler (c0_2 kind 9) posts its wrapped runnables to: the looper of the
 * thread that created it, or the main looper on a thread without one.
 */
class ExecHandler : Handler(Looper.myLooper() ?: Looper.getMainLooper())
