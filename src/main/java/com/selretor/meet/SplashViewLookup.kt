/*
 * Looks up splash views by id when invoked. kind 0 gives the account-login text, 1 the policy text
 * and any other value the background view, returned untyped.
 */
package com.selretor.meet

import android.view.View
import android.widget.TextView

class SplashViewLookup(private val activity: SplashActivity, private val kind: Int) :
    () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> activity.findViewById<TextView>(R.id.textSplashAccountLogin)

            1 -> activity.findViewById<TextView>(R.id.textSplashPolicy)

            else -> activity.findViewById<View>(R.id.viewSplashBg)
        }
    }
}
