package com.lib.common.rong.message

import com.google.gson.annotations.SerializedName

/** Body of a text, system, follow or call-record message. */
data class SimpleText(
    @SerializedName("text")
    val text: String = ""
)
