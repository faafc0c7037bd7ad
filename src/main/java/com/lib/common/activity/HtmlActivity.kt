/*
 * A web page screen opened through the route /common/web; it takes its URL and title from intent
 * extras. initViews builds and configures the WebView and loads the URL. bindListeners then wires
 * the back button and the web client, and it relies on initViews having set the lateinit binding
 * first. A title containing "Pay" in any case sets the shared pay-page flag, and finish always
 * clears it and flushes cookies. openExternalUrl turns a URI string into a launchable intent. When
 * the launch fails, it retries with the intent's browser_fallback_url extra.
 */
package com.lib.common.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebSettings
import androidx.lifecycle.lifecycleScope
import com.lib.common.activity.Constant.INTENT_TITLE
import com.lib.common.component.BaseActivity
import com.lib.common.manager.ActivityStateManager
import com.lib.common.utils.Bus.EventBus
import htmlbinding.ActivityHtmlBinding
import webclient.HtmlWebViewClient

@Route(path = "/common/web")
class HtmlActivity : BaseActivity() {
    /**
     * A missing extra becomes an empty string instead of null.
     */
    private val url by lazy { intent.getStringExtra(Constant.INTENT_URL).orEmpty() }
    private val title by lazy { intent.getStringExtra(INTENT_TITLE).orEmpty() }


    private var payTracked: Boolean = false
    private lateinit var viewBinding: ActivityHtmlBinding

    override fun initData() {
    }

    override fun finish() {
        // Cleared on every finish, even when this page never set it.
        ActivityStateManager.isPayPageOpen.set(false)
        // createInstance must come before CookieSyncManager.getInstance, which otherwise throws
        // IllegalStateException.
        CookieSyncManager.createInstance(this)
        CookieManager.getInstance()
        CookieSyncManager.getInstance().sync()
        super.finish()
    }

    override fun bindListeners() {
        viewBinding.titleBar.setOnBackClickListener {
            finish()
        }
        viewBinding.webView.webViewClient = HtmlWebViewClient(this)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initViews() {
        viewBinding = ActivityHtmlBinding.inflate(LayoutInflater.from(this))
        setContentView(viewBinding.root)
        // Colour 0 is fully transparent, so the activity background shows through.
        viewBinding.webView.setBackgroundColor(0) // webview背景色透明
        viewBinding.webView.loadUrl(url)
        val webSettings: WebSettings = viewBinding.webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        webSettings.supportMultipleWindows()
        webSettings.loadsImagesAutomatically = true
        webSettings.domStorageEnabled = true
        viewBinding.webView.requestFocusFromTouch()
        viewBinding.titleBar.setTitle(title)

        // The match ignores case, so titles such as "payment" also count.
        if (title.contains("Pay", true)) {
            EventBus
                .with<Any>("event_live_user_coin_change") // 监听金币余额变化
                .register(lifecycleScope, { _ ->
                })
            // Stays true until finish clears it.
            ActivityStateManager.isPayPageOpen.set(true)
        }
    }

    override fun onDestroy() = super.onDestroy()

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * 打开外部链接：intent:// 按 intent scheme 解析，其余按 android-app scheme 解析；
         * 打开失败且带有 browser_fallback_url 时改为打开该地址
         */
        @JvmStatic
        fun openExternalUrl(context: Context, url: String) {
            var intent: Intent? = null
            try {
                intent = if (url.startsWith("intent://")) {
                    // 当url以intent://开始 用这个
                    Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                } else {
                    // 其余url 用这个
                    Intent.parseUri(url, Intent.URI_ANDROID_APP_SCHEME)
                }
                // Clearing the component and selector means the link cannot name a specific target
                // component. The intent then resolves only through its action and data.
                intent.component = null
                intent.selector = null
                // Limits resolution to activities that accept browsable links.
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                // Needed because the context may not be an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (e: Exception) {
                // 无法打开，说明未安装该app
                val fallbackUrl = intent?.getStringExtra("browser_fallback_url")
                // If parseUri itself threw, intent is still null and no fallback is tried. A
                // fallback URL is handled by the same rules, so a failing fallback with no
                // fallback of its own ends in the stack trace.
                if (fallbackUrl != null && fallbackUrl.isNotEmpty()) {
                    openExternalUrl(context, fallbackUrl)
                } else {
                    e.printStackTrace()
                }
            }
        }
    }
}
