/*
 * Parcelable creator that hands unparceling to ContextChooseContent's own CREATOR and builds
 * arrays of the requested size filled with nulls.
 */
package app.gaming.creators

import android.os.Parcel
import android.os.Parcelable
import com.facebook.gamingservices.model.ContextChooseContent

class ContextChooseContentCreator : Parcelable.Creator<ContextChooseContent> {
    override fun createFromParcel(parcel: Parcel): ContextChooseContent {
        return ContextChooseContent.CREATOR.createFromParcel(parcel)
    }

    override fun newArray(size: Int): Array<ContextChooseContent?> {
        return arrayOfNulls(size)
    }
}
