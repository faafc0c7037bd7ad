package router

import com.alibaba.android.arouter.facade.Postcard

/**
 * Opens a page chosen by its number among the routes the app opens this way; only the numbers
 * its callers use are here (6: a user's profile, "/me/anchor_info").
 */
object Navigator {

    @JvmStatic
    fun navigateFrom(route: Int, block: (Postcard) -> Any?, from: String) {
        val path = when (route) {
            6 -> "/me/anchor_info"
            else -> throw IllegalArgumentException("no route number $route")
        }
        RouteNavigator.navigate(path, from, block)
    }
}
