/*
 * Consumes every long press on its view and does nothing else.
 */
package com.selretor.meet

import android.view.View

class SplashLongClickListener(private val activity: SplashActivity) :
    View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        return true
    }
}
