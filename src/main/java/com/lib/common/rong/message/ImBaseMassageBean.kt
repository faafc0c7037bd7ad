/*
 * Gson model of a system message body, with a parser that returns null instead of throwing on bad
 * JSON.
 */
package com.lib.common.rong.message

import com.google.gson.annotations.SerializedName
import com.google.gson.Gson
import com.lib.common.http.api.im.ImBusinessBean

/**
 * JSON body of a system message (SystemMessageContent): msgFormat 1 marks business data, which is
 * then in business.
 */
data class ImBaseMassageBean(
    @SerializedName("MsgFormat")
    val msgFormat: Int = 0,
    @SerializedName("Business")
    val business: ImBusinessBean? = null
) {
    /**
     * Null json and text Gson cannot parse both end in null; callers must still check business
     * before use.
     */
    companion object {
        /** Parses the JSON text; null when it is not an ImBaseMassageBean. */
        fun toImBaseMassageBean(json: String?): ImBaseMassageBean? =
            runCatching { Gson().fromJson(json, ImBaseMassageBean::class.java) }.getOrNull()
    }
}
