package webclient

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.lib.common.activity.HtmlActivity

/**
 * Web pages load in the page itself; any other link (intent://, app schemes, payment apps) is
 * handed to the app that opens it.
 */
class HtmlWebViewClient(private val activity: HtmlActivity) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        if (url.startsWith("http://") || url.startsWith("https://")) return false
        HtmlActivity.openExternalUrl(activity, url)
        return true
    }
}
