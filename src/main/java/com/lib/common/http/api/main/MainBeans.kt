/*
 * Models the JSON of the configuration, A/B switch, server time and match page calls for Gson.
 * Every constructor parameter has a default, so Kotlin adds a no-argument constructor and missing
 * keys keep these values. Nullable fields stay null when the server leaves them out.
 */
package com.lib.common.http.api.main

import com.google.gson.annotations.SerializedName

/**
 * The app configuration (MainApi.config), saved by TimeUtils.saveConfig.
 */
data class MainConfigBean(
    /** Where uploaded files are served from. */
    @SerializedName("FileUrl")
    val fileUrl: String? = null,
    /** Object storage for uploads; the config is only saved when present. */
    @SerializedName("OssConfig")
    val ossConfig: OssConfigBean? = null,
    /** Whether the splash screen offers the account login. */
    @SerializedName("IsShowAccountLogin")
    val isShowAccountLogin: Boolean = false,
    /** The IM service's app key. */
    @SerializedName("RonConfig")
    val ronConfig: RonConfigBean? = null,
    /** 1 when the random match entry is shown. */
    @SerializedName("MatchEntry")
    val matchEntry: Int = 0
) {
    /**
     * Only exactly 1 counts; the default 0, or any other number, hides the entry.
     */
    fun hasMatchEntry(): Boolean = matchEntry == 1
}

/**
 * Object storage settings of MainConfigBean.
 */
data class OssConfigBean(
    @SerializedName("Endpoint")
    val endpoint: String = "",
    @SerializedName("BucketName")
    val bucketName: String = ""
)

/**
 * IM settings of MainConfigBean.
 */
data class RonConfigBean(
    @SerializedName("Key")
    val key: String? = null
)

/**
 * The A/B test switches (MainApi.abConfig).
 */
data class ABConfigBean(
    @SerializedName("AbConfig")
    val abConfig: AbConfig? = null
)

/**
 * The nullable numbers tell a missing switch (null) apart from one the server sent as 0, so
 * callers must handle both cases.
 */
data class AbConfig(
    /** How often the sign-in toast may show. */
    @SerializedName("SignToastNum")
    val signToastNum: Int? = null,
    /** 1: pay in the in-app web page instead of the browser. */
    @SerializedName("InnerH5Pay")
    val innerH5Pay: Int? = null,
    /** How often the sign-in guide may show. */
    @SerializedName("SignGuideMaxTimes")
    val signGuideMaxTimes: Int? = null
)

/**
 * The server clock (MainApi.getServerTime), ms since the epoch.
 */
data class ServerTimeRes(
    @SerializedName("Time")
    val time: Long = 0L
)

/**
 * Shared data of the match page (MainApi.getMatchPageInfo): coins per match.
 */
data class MatchPageInfoBean(
    @SerializedName("MatchCost")
    val matchCost: Int = 0
)
