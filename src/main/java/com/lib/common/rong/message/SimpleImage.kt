package com.lib.common.rong.message

import com.google.gson.annotations.SerializedName

/** Body of an image message: the image's url (or local path before upload). */
data class SimpleImage(
    @SerializedName("url")
    val url: String = ""
)
