package router

import android.app.Activity
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Opens the page registered under a route path through ARouter. [from] names the screen the user
 * came from and reaches the page as "data_from_source"; [block] adds the page's own extras to the
 * postcard before it is sent.
 */
object RouteNavigator {

    @JvmStatic
    @JvmOverloads
    fun navigate(path: String, from: String? = null, block: ((Postcard) -> Any?)? = null) {
        postcard(path, from, block).navigation()
    }

    /** Opens [path] from [activity] for a result under [requestCode]. */
    @JvmStatic
    @JvmOverloads
    fun navigate(
        path: String,
        activity: Activity,
        requestCode: Int,
        from: String?,
        block: ((Postcard) -> Any?)? = null
    ) {
        postcard(path, from, block).navigation(activity, requestCode)
    }

    private fun postcard(path: String, from: String?, block: ((Postcard) -> Any?)?): Postcard {
        val postcard = ARouter.getInstance().build(path)
        if (from != null) postcard.withString("data_from_source", from)
        block?.invoke(postcard)
        return postcard
    }
}
