/*
 * Maps ISO country codes to drawable resource ids for two icon sets, a flag set and a phone-style
 * set, each held in an ordered array that the lookup functions read by fixed index. Each lookup
 * uppercases the code with Locale.ROOT, so "in" and "IN" match, and a code with no branch falls
 * back to index 0 of its set. listIconIds is a separate fixed list of raw integer ids that its
 * call-form accessor hands out unchanged.
 */
package com.lib.common.widget

import com.lib.common.R
import java.util.Locale

object CountryFlagIcons {

    /**
     * getListIconIds returns this same list object, so a caller that edits it changes it for every
     * other reader.
     */
    val listIconIds = arrayListOf(
        2131231282, 2131231284, 2131231285, 2131231286, 2131231287,
        2131231288, 2131231289, 2131231290, 2131231291, 2131231283
    )

    /** [listIconIds] in call form (the host cards read it so). */
    @JvmName("listIconIdsOf")
    fun getListIconIds(): ArrayList<Int> = listIconIds


    /**
     * Order matters: getFlagDrawableRes reads this array by position, so inserting or reordering
     * an entry shifts every code after it; it holds 18 entries, indices 0 to 17.
     */
    val flagDrawableIds: Array<Int> = arrayOf<Int>(
        R.drawable.ic_india, R.drawable.ic_flag_lb,
        R.drawable.ic_flag_ve,
        R.drawable.ic_flag_ru,
        R.drawable.ic_flag_eg,
        R.drawable.ic_flag_ma,
        R.drawable.ic_flag_tr,
        R.drawable.ic_flag_thailand,
        R.drawable.ic_flag_br,
        R.drawable.ic_flag_co,
        R.drawable.ic_flag_ua,
        R.drawable.ic_flag_vn,
        R.drawable.ic_flag_ph,
        R.drawable.ic_flag_us,
        R.drawable.ic_flag_pl,
        R.drawable.ic_flag_uk,
        R.drawable.ic_flag_my,
        R.drawable.ic_flag_ar,
    )

    /**
     * Holds 13 entries, indices 0 to 12, read by position in getListIconRes; a new country needs
     * both an entry here and a branch there.
     */
    val  phoneFlagIds: Array<Int> = arrayOf<Int>(
        R.drawable.ic_phone_in, R.drawable.ic_phone_lb,
        R.drawable.ic_phone_ve,
        R.drawable.ic_phone_ru,
        R.drawable.ic_phone_eg,
        R.drawable.ic_phone_ma,
        R.drawable.ic_phone_tr,
        R.drawable.ic_phone_th,
        R.drawable.ic_phone_br,
        R.drawable.ic_phone_co,
        R.drawable.ic_phone_ua,
        R.drawable.ic_phone_vn,
        R.drawable.ic_phone_ph
    )

    /**
     * Example: "th" becomes "TH" and returns phoneFlagIds[7]; "US" has no branch in this set, so
     * it falls to phoneFlagIds[0], the same result as "IN".
     */
    fun getListIconRes(isoCountryName: String): Int {
        val value: Int = when (isoCountryName.uppercase(Locale.ROOT)) {
            "IN" ->   phoneFlagIds[0]
            "LB" -> phoneFlagIds[1]
            "VE" -> phoneFlagIds[2]
            "RU" -> phoneFlagIds[3]
            "EG" ->  phoneFlagIds[4]
            "MA" ->  phoneFlagIds[5]
            "TR" ->  phoneFlagIds[6]
            "TH" -> phoneFlagIds[7]
            "BR" -> phoneFlagIds[8]
            "CO" -> phoneFlagIds[9]
            "UA" -> phoneFlagIds[10]
            "VN" -> phoneFlagIds[11]
            "PH" ->   phoneFlagIds[12]
            else ->  phoneFlagIds[0]
        }
        return value
    }

    /**
     * Example: "gb" becomes "GB" and returns index 15, the ic_flag_uk entry; an empty or unlisted
     * code returns flagDrawableIds[0].
     */
    fun getFlagDrawableRes(isoCountryName: String): Int {
        val value: Int = when (isoCountryName.uppercase(Locale.ROOT)) {
            "IN" ->   flagDrawableIds[0]
            "LB" ->   flagDrawableIds[1]
            "VE" ->   flagDrawableIds[2]
            "RU" ->   flagDrawableIds[3]
            "EG" ->  flagDrawableIds[4]
            "MA" ->  flagDrawableIds[5]
            "TR" ->  flagDrawableIds[6]
            "TH" ->   flagDrawableIds[7]
            "BR" ->   flagDrawableIds[8]
            "CO" ->   flagDrawableIds[9]
            "UA" ->   flagDrawableIds[10]
            "VN" -> flagDrawableIds[11]
            "PH" ->   flagDrawableIds[12]
            "US" -> flagDrawableIds[13]
            "PL" -> flagDrawableIds[14]
            "GB" -> flagDrawableIds[15]
            "MY" -> flagDrawableIds[16]
            "AR" -> flagDrawableIds[17]
            else ->  flagDrawableIds[0]
        }
        return value
    }



    /** Flag drawable for an ISO country code; same lookup as [getFlagDrawableRes]. */
    fun getIcon(isoCountryName: String): Int = getFlagDrawableRes(isoCountryName)
}
