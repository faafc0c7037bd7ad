/*
 * Delegates parcel reading to ShareFeedContent.CREATOR, while newArray returns an array of the
 * requested size filled with nulls.
 */
package app.share.bundle

import android.os.Parcel
import android.os.Parcelable
import com.facebook.share.internal.ShareFeedContent

/**
 * Creates [ShareFeedContent] instances from parcels.
 */
class ShareFeedContentCreator : Parcelable.Creator<ShareFeedContent> {
    override fun createFromParcel(source: Parcel): ShareFeedContent {
        return ShareFeedContent.CREATOR.createFromParcel(source)
    }

    override fun newArray(size: Int): Array<ShareFeedContent?> {
        return arrayOfNulls(size)
    }
}
