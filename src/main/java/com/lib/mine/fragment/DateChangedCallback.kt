/*
 * Parses a picked date string and forwards it as a Birthday to the age page's observer.
 */
package com.lib.mine.fragment

import com.lib.mine.entity.Birthday

/**
 * Receives a date picked on a date wheel as "yyyy-MM-dd" text; kind 1 (the only kind built, for
 * the age page) turns it into a [Birthday] and shows it (UpdateAgeObserver kind 1).
 */
class DateChangedCallback(private val fragment: UpdateAgeFragment, private val kind: Int) : (String) -> Unit {
    override fun invoke(date: String) {
        val parts = date.split("-").mapNotNull { it.toIntOrNull() }
        // Anything but three numeric parts is dropped. For example, "x-1-2" keeps only two
        // numbers.
        if (parts.size != 3) return
        UpdateAgeObserver(fragment, 1).invoke(Birthday(parts[0], parts[1], parts[2]))
    }
}
