/*
 * Reads the storage endpoint and bucket from the saved app config on every access, and builds the
 * credentials page address from the server base URL.
 */
package app.oss

import com.lib.common.http.ApiService
import com.lib.common.utils.TimeUtils

/**
 * The object storage settings uploads use (the injected IOssConfig), read from the saved app
 * config (MainConfigBean.ossConfig) each time, so a later config applies at once. The kind tells
 * instances apart: 1 is the one Hilt provides, 0 the client's own until a manager sets it.
 */
class OssConfig(val kind: Int) {
    /**
     * A missing config or endpoint gives an empty string. getBaseUrl drops everything up to "://"
     * and any trailing slashes, and it uses an endpoint without "://" whole.
     */
    val endpoint: String
        get() = TimeUtils.getConfig().ossConfig?.endpoint.orEmpty()

    val bucketName: String
        get() = TimeUtils.getConfig().ossConfig?.bucketName.orEmpty()

    /** The app server's page that hands out the storage credentials. */
    val authServerUrl: String
        get() = ApiService.baseUrl + "oss/sts"

    /** Where uploaded objects are read from: https://<bucket>.<endpoint host>. */
    fun getBaseUrl(): String = "https://$bucketName.${endpoint.substringAfter("://").trimEnd('/')}"
}
