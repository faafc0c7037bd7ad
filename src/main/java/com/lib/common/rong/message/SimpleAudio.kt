package com.lib.common.rong.message

import com.google.gson.annotations.SerializedName

/**
 * Body of a voice message: path is the uploaded file's path on the server, localUrl the recorded
 * file on this device (replaced by the upload url before sending), duration in seconds.
 */
data class SimpleAudio(
    @SerializedName("path")
    val path: String = "",
    @SerializedName("duration")
    val duration: Long = 0L,
    @SerializedName("local_url")
    val localUrl: String = ""
)
