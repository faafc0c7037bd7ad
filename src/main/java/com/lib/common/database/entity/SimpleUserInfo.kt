/*
 * Holds one row of simple_user_info, keyed by UID, that can also travel through a Parcel. The Room
 * column names match the property names as written. writeToParcel and CREATOR keep the same
 * six-field order, and is_ban is packed as the int 1 or 0. Extra accessors expose the same fields
 * under other JVM names, and toString lists all six fields.
 */
package com.lib.common.database.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "simple_user_info")
data class SimpleUserInfo(
    @PrimaryKey @ColumnInfo(name = "UID") val UID: Int,//用户ID
    @ColumnInfo(name = "ApStatus") var ApStatus: Int, //用户状态
    @ColumnInfo(name = "HeadImage") val HeadImage: String,//用户头像
    @ColumnInfo(name = "NickName") val NickName: String,//用户昵称
    @ColumnInfo(name = "UserNumber") val UserNumber: Int,
    @ColumnInfo(name = "is_ban") val is_ban: Boolean//是否禁用 false-不禁用 true-禁用
    ) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(UID)
        parcel.writeInt(ApStatus)
        parcel.writeString(HeadImage)
        parcel.writeString(NickName)
        parcel.writeInt(UserNumber)
        // Written as 1 or 0; createFromParcel treats any nonzero value as true.
        parcel.writeInt(if (is_ban) 1 else 0)
    }

    /** The user's nickname under the name the callers use. */
    val nickName: String
        @JvmName("nickNameOf") get() = NickName

    /** The user's head image under the name the callers use. */
    val headImage: String
        @JvmName("headImageOf") get() = HeadImage

    // Getter-style forms for the Kotlin callers written against the Java getters
    // (the JVM names differ from the properties' own getters).
    @JvmName("uidOf")
    fun getUID(): Int = UID

    @JvmName("nickNameValue")
    fun getNickName(): String = NickName

    @JvmName("headImageValue")
    fun getHeadImage(): String = HeadImage

    /**
     * Lets callers read the ban flag with a function call; it returns the same value as the is_ban
     * property.
     */
    @JvmName("isBanned")
    fun is_ban(): Boolean = is_ban

    override fun toString(): String {
        // Lists all six fields, including the user's nickname and head image string.
        return "SimpleUserInfo(UID=$UID, ApStatus=$ApStatus, HeadImage=$HeadImage, NickName=$NickName, UserNumber=$UserNumber, is_ban=$is_ban)"
    }

    companion object {


        @JvmField
        val CREATOR = object : Parcelable.Creator<SimpleUserInfo> {
            override fun createFromParcel(parcel: Parcel): SimpleUserInfo {
                // Arguments are read in the order writeToParcel wrote them; the last int becomes
                // is_ban through the nonzero test.
                return SimpleUserInfo(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt() != 0
                )
            }

            // Returns an array of the requested size filled with nulls.
            override fun newArray(size: Int): Array<SimpleUserInfo?> {
                return arrayOfNulls(size)
            }
        }

    }

}
