package androidx.databinding

import android.os.Parcel
import android.os.Parcelable

import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.media3.common.DrmInitData
import androidx.media3.common.Metadata
import androidx.media3.common.StreamKey
import androidx.media3.exoplayer.hls.HlsTrackMetadataEntry
import androidx.media3.extractor.metadata.dvbsi.AppInfoTable
import androidx.media3.extractor.metadata.emsg.EventMessage
import androidx.media3.extractor.metadata.flac.PictureFrame
import androidx.media3.extractor.metadata.flac.VorbisComment
import androidx.media3.extractor.metadata.icy.IcyHeaders
import androidx.media3.extractor.metadata.icy.IcyInfo
import androidx.media3.extractor.metadata.id3.ApicFrame
import androidx.media3.extractor.metadata.id3.BinaryFrame
import androidx.media3.extractor.metadata.id3.ChapterFrame
import androidx.media3.extractor.metadata.id3.ChapterTocFrame
import androidx.media3.extractor.metadata.id3.CommentFrame
import androidx.media3.extractor.metadata.id3.GeobFrame
import androidx.media3.extractor.metadata.id3.InternalFrame
import androidx.media3.extractor.metadata.id3.MlltFrame
import androidx.media3.extractor.metadata.id3.PrivFrame
import androidx.media3.extractor.metadata.id3.UrlLinkFrame
import androidx.media3.extractor.metadata.scte35.SpliceNullCommand

import com.lib.common.activity.preview.AppPreviewBean
import com.selretor.meet.oss.UploadFileInfo

// `a` selects which parcelable type this creator produces.
class l_2(@JvmField val a: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any {
        return when (a) {
            // The mode value must match the one used by the class that wrote the parcel, otherwise
            // fields are read with the wrong types and the stream goes out of step.
            0 -> ObservableDouble(parcel.readDouble())
            1 -> ObservableFloat(parcel.readFloat())
            2 -> ObservableInt(parcel.readInt())
            3 -> ObservableLong(parcel.readLong())
            // The short is read as an int and narrowed, so the writer must store it with writeInt.
            4 -> ObservableShort(parcel.readInt().toShort())
            5 -> DrmInitData(parcel)
            6 -> Metadata(parcel)
            7 -> StreamKey(parcel)
            8 -> HlsTrackMetadataEntry(parcel)
            9 -> ActivityResult(parcel)
            10 -> IntentSenderRequest(parcel)
            // The seven fields are read in this exact order and must mirror the writer; reordering
            // any of them shifts every later read.
            11 -> UploadFileInfo(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readSerializable() as Throwable?,
            )
            12 -> {
                AppPreviewBean(
                        parcel.readString(),
                )
            }
            13 -> {
                // The string is read before the int, so the writer must write the url first; a
                // null string throws NullPointerException here.
                val url = parcel.readString()!!
                val endTimeMs = parcel.readInt()
                // The constructor takes the int first, unlike the read order above.
                AppInfoTable(endTimeMs, url)
            }
            14 -> EventMessage(parcel)
            15 -> PictureFrame(parcel)
            16 -> VorbisComment(parcel)
            17 -> IcyHeaders(parcel)
            18 -> IcyInfo(parcel)
            19 -> ApicFrame(parcel)
            20 -> BinaryFrame(parcel)
            21 -> ChapterFrame(parcel)
            22 -> ChapterTocFrame(parcel)
            23 -> CommentFrame(parcel)
            24 -> GeobFrame(parcel)
            25 -> InternalFrame(parcel)
            26 -> MlltFrame(parcel)
            27 -> PrivFrame(parcel)
            28 -> UrlLinkFrame(parcel)
            else -> SpliceNullCommand()
        }
    }

    /**
     * Each branch builds a typed array of nulls so callers that expect the concrete element type
     * do not fail on a cast; the cast to Array<Any?> only widens the static type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        // Keep these modes aligned with createFromParcel; a mismatch gives an array whose element
        // type differs from the created objects, and storing one throws ArrayStoreException.
        return when (a) {
            0 -> kotlin.arrayOfNulls<ObservableDouble>(size)
            1 -> kotlin.arrayOfNulls<ObservableFloat>(size)
            2 -> kotlin.arrayOfNulls<ObservableInt>(size)
            3 -> kotlin.arrayOfNulls<ObservableLong>(size)
            4 -> kotlin.arrayOfNulls<ObservableShort>(size)
            5 -> kotlin.arrayOfNulls<DrmInitData>(size)
            6 -> kotlin.arrayOfNulls<Metadata>(size)
            7 -> kotlin.arrayOfNulls<StreamKey>(size)
            8 -> kotlin.arrayOfNulls<HlsTrackMetadataEntry>(size)
            9 -> kotlin.arrayOfNulls<ActivityResult>(size)
            10 -> kotlin.arrayOfNulls<IntentSenderRequest>(size)
            11 -> kotlin.arrayOfNulls<UploadFileInfo>(size)
            12 -> kotlin.arrayOfNulls<AppPreviewBean>(size)
            13 -> kotlin.arrayOfNulls<AppInfoTable>(size)
            14 -> kotlin.arrayOfNulls<EventMessage>(size)
            15 -> kotlin.arrayOfNulls<PictureFrame>(size)
            16 -> kotlin.arrayOfNulls<VorbisComment>(size)
            17 -> kotlin.arrayOfNulls<IcyHeaders>(size)
            18 -> kotlin.arrayOfNulls<IcyInfo>(size)
            19 -> kotlin.arrayOfNulls<ApicFrame>(size)
            20 -> kotlin.arrayOfNulls<BinaryFrame>(size)
            21 -> kotlin.arrayOfNulls<ChapterFrame>(size)
            22 -> kotlin.arrayOfNulls<ChapterTocFrame>(size)
            23 -> kotlin.arrayOfNulls<CommentFrame>(size)
            24 -> kotlin.arrayOfNulls<GeobFrame>(size)
            25 -> kotlin.arrayOfNulls<InternalFrame>(size)
            26 -> kotlin.arrayOfNulls<MlltFrame>(size)
            27 -> kotlin.arrayOfNulls<PrivFrame>(size)
            28 -> kotlin.arrayOfNulls<UrlLinkFrame>(size)
            else -> kotlin.arrayOfNulls<SpliceNullCommand>(size)
        } as Array<Any?>
    }
}
