/*
 * Does all its work in the constructor: creating the object makes the activity's status bar
 * transparent.
 */
package page

import android.app.Activity
import com.blankj.utilcode.util.BarUtils

/**
 * Lays the page out under a transparent status bar; SplashActivity creates it in onInitialize.
 */
class PageInitializer(activity: Activity) {
    init {
        BarUtils.transparentStatusBar(activity)
    }
}
