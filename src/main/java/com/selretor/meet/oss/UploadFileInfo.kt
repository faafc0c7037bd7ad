/*
 * Mutable upload-state record that can be passed through an Android Parcel. Equality and hashCode
 * use only localFilePath, so two infos for the same path are equal whatever their progress or
 * error. writeToParcel and the private Parcel constructor handle the seven fields in the same
 * order and types. CREATOR is the Parcelable entry point that calls that constructor.
 */
package com.selretor.meet.oss

import android.os.Parcel
import android.os.Parcelable

data class UploadFileInfo(
    var localFilePath: String,
    var fileId: String? = null,
    var uploadAccessUrl: String = "",
    var startTime: Long = 0L,//上传开始时间
    var percent: Int = -1,//上传进度
    var size: Long = 0L,//文件长度
    var exception: Throwable? = null,
) : Parcelable {

    /**
     * Replaces data-class equality, so fileId, URL, startTime, percent, size and exception are all
     * ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UploadFileInfo

        if (localFilePath != other.localFilePath) return false

        return true
    }

    override fun hashCode(): Int {
        return localFilePath.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(localFilePath)
        dest.writeString(fileId)
        dest.writeString(uploadAccessUrl)
        dest.writeLong(startTime)
        dest.writeInt(percent)
        dest.writeLong(size)
        // Throwable is Serializable, so the exception goes through Java serialization and may be
        // null.
        dest.writeSerializable(exception)
    }

    companion object CREATOR : Parcelable.Creator<UploadFileInfo> {
        override fun createFromParcel(parcel: Parcel): UploadFileInfo {
            return UploadFileInfo(parcel)
        }

        override fun newArray(size: Int): Array<UploadFileInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The !! on localFilePath and uploadAccessUrl holds because those properties are non-null when
     * written, and as? Throwable gives null when no exception was stored.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readSerializable() as? Throwable
    )
}
