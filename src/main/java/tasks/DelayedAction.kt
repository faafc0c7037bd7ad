package tasks

import com.blankj.utilcode.util.ActivityUtils
import com.lib.main.MainActivity
import com.lib.main.ext.SignGuideHelper

/**
 * A main-thread action chosen by [kind]. Kind 11 opens the sign-in guide on the main screen, if
 * one is running; other kinds do nothing.
 */
class DelayedAction(private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            11 -> {
                val activity = ActivityUtils.getActivityList().firstOrNull { it is MainActivity } as MainActivity?
                if (activity != null && !activity.isFinishing) {
                    SignGuideHelper.showSignGuide(activity, "main")
                }
            }
        }
    }
}
