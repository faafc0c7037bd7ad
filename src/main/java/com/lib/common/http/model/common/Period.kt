/*
 * Holds start and end strings serialized under "start" and "end", with no parsing or checks.
 */
package com.lib.common.http.model.common

import com.google.gson.annotations.SerializedName

data class Period (
    @SerializedName("start")
    val start: String,
    @SerializedName("end")
    val end: String
)
