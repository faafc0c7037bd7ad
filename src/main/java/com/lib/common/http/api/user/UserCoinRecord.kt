/*
 * Holds one coin record from Gson and formats it for display. time() turns the seconds timestamp
 * into a date string. spanTitle() colours the remark from "id:" onward, building the styled text
 * once and caching it.
 */
package com.lib.common.http.api.user

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import com.blankj.utilcode.util.TimeUtils
import com.google.gson.annotations.SerializedName

data class UserCoinRecord(
    @SerializedName("ID")
    val id: String,
    @SerializedName("RecordTime")
    val createTime: Long,
    @SerializedName("ActionValue")
    val value: Int = 0,
    @SerializedName("Remark")
    val title: String = "",
):ICoinRecord {
    /**
     * Equality and hash use only id, so two records with the same id count as duplicates in a
     * HashSet whatever their other fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as UserCoinRecord
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    // createTime is in seconds
    fun time():String{
        // millis2String takes milliseconds, so for example 60 seconds becomes 60000.
        return TimeUtils.millis2String(createTime * 1000, "dd-MM-yyyy HH:mm:ss")
    }

    /**
     * Declared in the body, not the constructor, so the generated copy and toString ignore this
     * cache.
     */
    private var ssb: SpannableStringBuilder? = null
    fun spanTitle():CharSequence {
        return if (ssb == null) {
            ssb = SpannableStringBuilder()
            ssb!!.run {
                if (length == 0) {
                    val indexOf = title.indexOf("id:")
                    append(title)
                    if (indexOf != -1) {
                        // The end index equals title.length, because indexOf plus the remaining
                        // length adds back up to it. For "gift id:42" this colours indices 5 to
                        // 10.
                        setSpan(
                            ForegroundColorSpan(Color.parseColor("#7121FF")),
                            indexOf,
                            indexOf + title.substring(indexOf).length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
            ssb!!
        } else ssb!!
    }
}
