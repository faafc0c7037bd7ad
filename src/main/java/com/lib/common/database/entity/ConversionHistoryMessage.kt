/*
 * Describes one row of conversion_history_message_table that can also be passed between components
 * through an Android Parcel. id is generated by Room on insert, while message_id carries a unique
 * index. Equality and hashing use messageId alone, so two objects with different ids but the same
 * messageId are equal. writeToParcel and CREATOR handle the ten fields in the same fixed order,
 * and each must keep to it.
 */
package com.lib.common.database.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "conversion_history_message_table",
    indices = [Index(
        value = ["message_id"],
        unique = true
    )]
)
/**
 * A default id of 0 lets Room assign the key on insert; after that the row has its real id.
 */
data class ConversionHistoryMessage(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0,
    @ColumnInfo(name = "message_id")
    var messageId: Long,
    @ColumnInfo(name = "sender_user_id")
    var senderUserId: String = "0",
    @ColumnInfo(name = "target_user_id")
    var targetUserId: String = "0",
    @ColumnInfo(name = "type")
    var type: Int = 0,
    @ColumnInfo(name = "content")
    var content: String = "",
    @ColumnInfo(name = "extra")
    var extra: String = "",
    @ColumnInfo(name = "send_time")
    var sendTime: Long = 0,
    @ColumnInfo(name = "message_status")
    var messageStatus: Int = 0,
    @ColumnInfo(name = "history_model_type")
    var historyModelType: Int = 0
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ConversionHistoryMessage

        // Only messageId is compared; e.g. objects with id 1 and id 7 but the same messageId 42
        // are equal, which matches the unique index on message_id.
        return messageId == other.messageId
    }

    override fun hashCode(): Int {
        // Hashes the same single field that equals compares, so equal objects land in the same
        // hash bucket.
        return messageId.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel exactly; the flags argument p1
     * is not used.
     */
    override fun writeToParcel(parcel: Parcel, p1: Int) = parcel.run {
        writeLong(id)
        writeLong(messageId)
        writeString(senderUserId)
        writeString(targetUserId)
        writeInt(type)
        writeString(content)
        writeString(extra)
        writeLong(sendTime)
        writeInt(messageStatus)
        writeInt(historyModelType)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ConversionHistoryMessage> {
            // The strings are written from non-null properties, so the !! checks fail only on a
            // parcel that writeToParcel did not produce.
            override fun createFromParcel(parcel: Parcel): ConversionHistoryMessage =
                ConversionHistoryMessage(
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt()
                )

            override fun newArray(size: Int): Array<ConversionHistoryMessage?> =
                arrayOfNulls(size)
        }
    }
}
