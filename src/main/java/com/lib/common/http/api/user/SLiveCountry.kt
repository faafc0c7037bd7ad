/*
 * Describes a country parsed by Gson and builds a path to its bundled flag image. Each field
 * accepts both lower-case and capitalised JSON keys. Sorting compares only the first letter of the
 * English name, so countries sharing that letter compare as equal.
 */
package com.lib.common.http.api.user

import com.google.gson.annotations.SerializedName
import java.util.Locale

class SLiveCountry : Comparable<SLiveCountry> {
    @SerializedName("id")
    var id: Int = 0

    @SerializedName(value = "num", alternate = ["Num"])
    var num: String? = null

    @SerializedName(value = "sort", alternate = ["Sort"])
    var sort: String = ""

    @SerializedName(value = "short", alternate = ["Short", "Iso"])
    var shortX: String = ""

    @SerializedName(value = "cn", alternate = ["Cn"])
    var cn: String = ""

    @SerializedName(value = "en", alternate = ["En"])
    var en: String = ""

    val firstEn: String
        get() = en.substring(0, 1)

    val localPath: String
        get() = "file:///android_asset/country/$shortX.png"

    constructor() {}

    constructor(shortX: String, en: String) {
        this.shortX = shortX
        this.en = en
    }

    override fun compareTo(o: SLiveCountry): Int {
        return firstEn.compareTo(o.firstEn)
    }

    companion object {
        fun getLocalPathByIso(Iso: String): String {
            // Upper-cases with Locale.ROOT so the file name does not change with the device
            // language; for example "us" becomes US.png.
            val uppercase = Iso.uppercase(Locale.ROOT)
            return "file:///android_asset/country/$uppercase.png"
        }
    }
}
