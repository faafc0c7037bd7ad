/*
 * Parcelable creator that hands unparceling to ContextCreateContent's own CREATOR and builds
 * arrays of the requested size filled with nulls.
 */
package app.gaming.creators

import android.os.Parcel
import android.os.Parcelable
import com.facebook.gamingservices.model.ContextCreateContent

class ContextCreateContentCreator : Parcelable.Creator<ContextCreateContent> {
    override fun createFromParcel(parcel: Parcel): ContextCreateContent {
        return ContextCreateContent.CREATOR.createFromParcel(parcel)
    }

    override fun newArray(size: Int): Array<ContextCreateContent?> {
        return arrayOfNulls(size)
    }
}
