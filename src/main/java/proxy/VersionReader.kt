package proxy

import android.content.Context
import com.danikula.videocache.HttpProxyCacheServer

/**
 * Holds the one video caching proxy of the process. MyApp creates it at start-up; screens that run
 * before that, or in another process, create it on first use.
 */
object VersionReader {
    @JvmStatic
    @Volatile
    var proxyServer: HttpProxyCacheServer? = null

    @JvmStatic
    fun getVideoProxy(context: Context): HttpProxyCacheServer =
        proxyServer ?: synchronized(this) {
            proxyServer ?: HttpProxyCacheServer(context.applicationContext ?: context).also { proxyServer = it }
        }
}
