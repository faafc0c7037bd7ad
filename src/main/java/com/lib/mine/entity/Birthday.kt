/*
 * Holds a picked birth date and recomputes the age from the device calendar on each read.
 */
package com.lib.mine.entity

import java.util.Calendar

/**
 * A birth date picked on the age page; [month] runs from 1 to 12.
 */
data class Birthday(val year: Int, val month: Int, val day: Int) {

    /** Full years from the birth date to today. */
    val age: Int
        get() {
            val today = Calendar.getInstance()
            // Calendar.MONTH is zero-based, hence the +1 to compare it with month.
            val thisMonth = today.get(Calendar.MONTH) + 1
            val thisDay = today.get(Calendar.DAY_OF_MONTH)
            var years = today.get(Calendar.YEAR) - year
            // The birthday of this year has not come yet.
            if (thisMonth < month || (thisMonth == month && thisDay < day)) {
                // Example: someone born on day 15 of month 6, read on day 10 of month 6
                // twenty-four years later, gets 24 − 1 = 23.
                years--
            }
            // A birth date in the future gives 0 instead of a negative age.
            return years.coerceAtLeast(0)
        }
}
