/*
 * Reading endpoint before oss is assigned throws, since oss is lateinit and endpoint reads it on
 * every access.
 */
package app.config

import com.lib.common.http.api.main.OssConfigBean

/**
 * The object storage settings uploads go to, taken from the saved app config.
 */
object OssConfig {
    /** Set when a config with storage settings is saved or loaded (TimeUtils). */
    lateinit var oss: OssConfigBean

    val endpoint: String
        get() = oss.endpoint
}
