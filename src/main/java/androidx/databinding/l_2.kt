/*
 * Rebuilds one of 30 types from a Parcel and creates typed arrays of that type for newArray; the
 * type is chosen by the mode `a` fixed at construction. Most branches read fields one at a time in
 * a fixed order and pass them to public constructors. Each read sequence must match the written
 * data value for value, because one read out of step shifts every later value. Nested entries go
 * through readEntry, which maps a class name back to a mode through ENTRY_CLASSES and recurses
 * with a new creator, so the when branches and that list must keep the same order.
 */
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
import androidx.media3.extractor.metadata.id3.Id3Frame
import androidx.media3.extractor.metadata.id3.InternalFrame
import androidx.media3.extractor.metadata.id3.MlltFrame
import androidx.media3.extractor.metadata.id3.PrivFrame
import androidx.media3.extractor.metadata.id3.UrlLinkFrame
import androidx.media3.extractor.metadata.scte35.SpliceNullCommand

import com.lib.common.activity.preview.AppPreviewBean
import com.selretor.meet.oss.UploadFileInfo

// `a` selects which parcelable type this creator produces.
class l_2(@JvmField val a: Int) : Parcelable.Creator<Any> {
    /**
     * Where a branch uses !!, a null string or byte array in the parcel throws
     * NullPointerException rather than building a partial object.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        return when (a) {
            0 -> ObservableDouble(parcel.readDouble())
            1 -> ObservableFloat(parcel.readFloat())
            2 -> ObservableInt(parcel.readInt())
            3 -> ObservableLong(parcel.readLong())
            // This value was written as an int, and toShort keeps only its low 16 bits.
            4 -> ObservableShort(parcel.readInt().toShort())
            // The Parcel constructors of these types are not public: their CREATORs read the same
            // layout.
            5 -> DrmInitData.CREATOR.createFromParcel(parcel)
            // The media3 metadata types below are no longer Parcelable; their fields are read in
            // the order their writeToParcel used and passed to the public constructors. Entries
            // written with writeParcelable carry their class name first (see readEntry).
            6 -> {
                // Layout: an entry count, then that many class-name-prefixed entries, then one
                // long. For example, a count of 2 means two readEntry calls before the long is
                // read. A null entry fails this cast to the non-null Metadata.Entry, and an entry
                // of another type throws ClassCastException.
                val entries = List(parcel.readInt()) { readEntry(parcel) as Metadata.Entry }
                Metadata(parcel.readLong(), entries)
            }
            7 -> StreamKey.CREATOR.createFromParcel(parcel)
            8 -> {
                // Layout: group id, name, a variant count, then per variant a class name (read and
                // discarded), two ints and four strings. Group id and name may be null here.
                val groupId = parcel.readString()
                val name = parcel.readString()
                val variantInfos = List(parcel.readInt()) {
                    // Each variant was written with writeParcelable: class name, then its fields.
                    parcel.readString()
                    // The class name read just above is not checked, so these six reads assume
                    // each variant's fields follow it directly.
                    HlsTrackMetadataEntry.VariantInfo(
                            parcel.readInt(),
                            parcel.readInt(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                    )
                }
                HlsTrackMetadataEntry(groupId, name, variantInfos)
            }
            9 -> ActivityResult.CREATOR.createFromParcel(parcel)
            10 -> IntentSenderRequest.CREATOR.createFromParcel(parcel)
            // Reads three strings, a long, an int, a long, then a serialized value cast to
            // Throwable, which may be null. The first and third strings must be present.
            11 -> UploadFileInfo(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readSerializable() as Throwable?,
            )
            12 -> {
                // Only one string, which may be null, is read for this type.
                AppPreviewBean(
                        parcel.readString(),
                )
            }
            13 -> {
                // The url is read before the int even though the constructor takes the int first:
                // the read order here follows the parcel, not the argument order.
                val url = parcel.readString()!!
                val endTimeMs = parcel.readInt()
                AppInfoTable(endTimeMs, url)
            }
            14 -> EventMessage(parcel.readString()!!, parcel.readString()!!, parcel.readLong(), parcel.readLong(), parcel.createByteArray()!!)
            15 -> PictureFrame(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.createByteArray()!!,
            )
            16 -> VorbisComment(parcel.readString()!!, parcel.readString()!!)
            // isPublic was written as an int (1 or 0).
            17 -> IcyHeaders(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readInt())
            18 -> IcyInfo(parcel.createByteArray()!!, parcel.readString(), parcel.readString())
            // The ID3 frames below that have a fixed id did not write it.
            19 -> ApicFrame(parcel.readString()!!, parcel.readString(), parcel.readInt(), parcel.createByteArray()!!)
            20 -> BinaryFrame(parcel.readString()!!, parcel.createByteArray()!!)
            // Layout: id, two ints, two longs, a sub-frame count, then that many entries. Each
            // entry goes through readEntry, so a chapter frame can hold further chapter frames
            // that recurse again. A sub-frame that is not an Id3Frame fails the cast.
            21 -> ChapterFrame(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readLong(),
                    Array(parcel.readInt()) { readEntry(parcel) as Id3Frame },
            )
            // isRoot and isOrdered were written as bytes.
            22 -> ChapterTocFrame(
                    parcel.readString()!!,
                    parcel.readByte().toInt() != 0,
                    parcel.readByte().toInt() != 0,
                    parcel.createStringArray()!!,
                    Array(parcel.readInt()) { readEntry(parcel) as Id3Frame },
            )
            23 -> CommentFrame(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
            24 -> GeobFrame(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.createByteArray()!!)
            25 -> InternalFrame(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
            // Three ints, then two int arrays, each read with its own length prefix by
            // createIntArray.
            26 -> MlltFrame(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.createIntArray()!!, parcel.createIntArray()!!)
            27 -> PrivFrame(parcel.readString()!!, parcel.createByteArray()!!)
            28 -> UrlLinkFrame(parcel.readString()!!, parcel.readString(), parcel.readString()!!)
            else -> SpliceNullCommand()
        }
    }

    /**
     * Reads one value written with writeParcelable: its class name, then its fields, which the
     * mode of this creator for that class reads. A null value was written as a null name.
     */
    private fun readEntry(parcel: Parcel): Any? {
        // A null name ends the read here with no fields after it; the caller's cast then decides
        // whether null is accepted.
        val className = parcel.readString() ?: return null
        // indexOf compares whole names. For example, the name of ObservableInt gives 2, and l_2(2)
        // then reads one int. A duplicate name would always resolve to its first position.
        val mode = ENTRY_CLASSES.indexOf(className)
        if (mode < 0) {
            // A name outside ENTRY_CLASSES is rejected rather than skipped, because its field
            // layout is unknown here.
            throw IllegalArgumentException("No creator for $className")
        }
        // A new creator per entry leaves this instance's mode unchanged, and entries nested inside
        // entries come back through here.
        return l_2(mode).createFromParcel(parcel)
    }

    /**
     * Adding a type means adding a branch to createFromParcel, an entry here at the matching index
     * and a branch to newArray. The last name, SpliceNullCommand at index 29, maps to the else
     * branches.
     */
    private companion object {
        // Class names by mode, as createFromParcel orders them.
        val ENTRY_CLASSES: List<String?> = listOf(
                ObservableDouble::class.java.name,
                ObservableFloat::class.java.name,
                ObservableInt::class.java.name,
                ObservableLong::class.java.name,
                ObservableShort::class.java.name,
                DrmInitData::class.java.name,
                Metadata::class.java.name,
                StreamKey::class.java.name,
                HlsTrackMetadataEntry::class.java.name,
                ActivityResult::class.java.name,
                IntentSenderRequest::class.java.name,
                UploadFileInfo::class.java.name,
                AppPreviewBean::class.java.name,
                AppInfoTable::class.java.name,
                EventMessage::class.java.name,
                PictureFrame::class.java.name,
                VorbisComment::class.java.name,
                IcyHeaders::class.java.name,
                IcyInfo::class.java.name,
                ApicFrame::class.java.name,
                BinaryFrame::class.java.name,
                ChapterFrame::class.java.name,
                ChapterTocFrame::class.java.name,
                CommentFrame::class.java.name,
                GeobFrame::class.java.name,
                InternalFrame::class.java.name,
                MlltFrame::class.java.name,
                PrivFrame::class.java.name,
                UrlLinkFrame::class.java.name,
                SpliceNullCommand::class.java.name,
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        // arrayOfNulls keeps the branch's element type at runtime, so the unchecked cast changes
        // only the static type. Storing an object of another type in the returned array throws
        // ArrayStoreException, and a negative size throws NegativeArraySizeException.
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
