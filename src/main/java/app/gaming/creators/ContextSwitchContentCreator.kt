/*
 * Parcelable creator that hands unparceling to ContextSwitchContent's own CREATOR and builds
 * arrays of the requested size filled with nulls.
 */
package app.gaming.creators

import android.os.Parcel
import android.os.Parcelable
import com.facebook.gamingservices.model.ContextSwitchContent

class ContextSwitchContentCreator : Parcelable.Creator<ContextSwitchContent> {
    override fun createFromParcel(parcel: Parcel): ContextSwitchContent {
        return ContextSwitchContent.CREATOR.createFromParcel(parcel)
    }

    override fun newArray(size: Int): Array<ContextSwitchContent?> {
        return arrayOfNulls(size)
    }
}
