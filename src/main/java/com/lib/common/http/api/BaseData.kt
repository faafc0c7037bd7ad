/*
 * Wraps every decoded reply in the server's envelope of code, message and data.
 */
package com.lib.common.http.api

import com.google.gson.annotations.SerializedName

/**
 * Envelope of every server reply: Code 200 is success and Data holds the payload; any other code
 * is a failure whose Message says why (121 bad token, 777 not enough coins, 1001 not enough
 * diamonds, see ErrorCodeConstants). Data may be null, also on success.
 */
data class BaseData<T>(
    @SerializedName("Code")
    val code: Int = 0,
    @SerializedName("Message")
    val message: String = "",
    @SerializedName("Data")
    val data: T? = null
) {
    /**
     * Only 200 counts as success. A reply missing Code keeps the default 0 and so is a failure.
     */
    fun isSuccess(): Boolean = code == 200
}
