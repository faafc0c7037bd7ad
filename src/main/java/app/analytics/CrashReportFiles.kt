package app.analytics

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Opens the in-app web page (route "/base/web") for the agreement, privacy and other links.
 */
object CrashReportFiles {

    /** Shows [url] under the page title [title], started from [context]. */
    @JvmStatic
    fun openWeb(context: Context?, title: CharSequence?, url: String) {
        ARouter.getInstance().build("/base/web")
            .withString("url_key", url)
            .withString("title_key", title?.toString().orEmpty())
            .navigation(context)
    }
}
