/*
 * Sends the user through ARouter to the web page route, passing the URL and the title as string
 * extras.
 */
package app.analytics

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.lib.common.activity.Constant

/**
 * Opens the in-app web page (HtmlActivity, route "/common/web") for the agreement, privacy and other links.
 */
object CrashReportFiles {

    /** Shows [url] under the page title [title], started from [context]. */
    @JvmStatic
    fun openWeb(context: Context?, title: CharSequence?, url: String) {
        // A null title is sent as an empty string, so the title extra is always present.
        ARouter.getInstance().build("/common/web")
            .withString(Constant.INTENT_URL, url)
            .withString(Constant.INTENT_TITLE, title?.toString().orEmpty())
            .navigation(context)
    }
}
