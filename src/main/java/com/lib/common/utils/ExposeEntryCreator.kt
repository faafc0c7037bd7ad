/*
 * A Parcelable creator that rebuilds ExposeEntry objects from two ints.
 */
package com.lib.common.utils

import android.os.Parcel
import android.os.Parcelable

/**
 * Reads an [ExposeEntry] in the order ExposeEntry.writeToParcel writes it: userId, then count.
 */
class ExposeEntryCreator : Parcelable.Creator<ExposeEntry> {
    /**
     * Arguments are evaluated left to right, so the first readInt fills the first constructor
     * parameter. Swapping the reads would swap the fields.
     */
    override fun createFromParcel(source: Parcel): ExposeEntry = ExposeEntry(source.readInt(), source.readInt())

    override fun newArray(size: Int): Array<ExposeEntry?> = arrayOfNulls(size)
}
