package app.config

import com.blankj.utilcode.util.AppUtils

object PrivacyUrls {

    val LIVE_URL = "https://chat-app.example/live"

    /**
     * Both pages route on the fragment after '#', which browsers handle locally and do not send to
     * the server; they are pages of the app's server (ApiService.baseUrl, a setting).
     */
    val AGREEMENT_URL get() = com.lib.common.http.ApiService.baseUrl + "web/privacy/#/protocol/agreement"
    val PRIVACY_URL get() = com.lib.common.http.ApiService.baseUrl + "web/privacy/#/protocol/privacy"
    /**
     * These values are read once, on first access of this object, and never refreshed.
     */
    val appVersionName: String = AppUtils.getAppVersionName()
    val appPackageName: String = AppUtils.getAppPackageName()
    val appName: String = AppUtils.getAppName()

    /**
     * Twenty mutable hint lines, shown as written, including surrogate-pair emoji escapes.
     */
    val rechargeHints = arrayListOf(
        "You want to see me?Recharge and we can continue\uD83D\uDC8B", "Let's play baby!Recharge and call me,i want to show you\uD83D\uDC8B",
        "Recharge and call me,will send you some private gift\uD83D\uDC96", "I want to talk more with you.Recharge and call me back~",
        "I’m waiting for you! Recharge and let’s keep chatting 💖", "Want more time with me? Recharge now and let’s talk 💋",
        "I have something special! Recharge and I’ll show you 💕", "Love me? Recharge, and let’s continue our fun 💋",
        "Recharge now, and I’ll share a surprise just for you 💖", "Want to see me again? Recharge and we’ll keep chatting 💕",
        "You’re so sweet! Recharge and let’s talk more 💋", "There’s more to see! Recharge and I’ll reveal it 💖",
        "Let’s get closer! Recharge and I’ll tell you something private 💋", "Don’t leave yet! Recharge, and we can keep this going 💕",
        "Recharge and we can spend more time together 💋", "I love chatting with you! Recharge and let’s talk longer 💋",
        "You’ve got my attention! Recharge and we’ll keep going 💕", "Recharge and I’ll give you more time, just for us 💋",
        "Let’s continue this! Recharge and I’m all yours 💋", "Want more fun? Recharge and I’ll keep you entertained 💖"
    )
}
