/*
 * Defines the gift entity shared by the JSON gift list, the live_gift Room table and parcels, plus
 * the folder for downloaded gift animations. Whether a gift is cached is read from disk:
 * getGiftCachePath maps a gift id to a fixed file, so gift 15 maps to gift/gift_15.mp4 under the
 * app's files folder, and isGiftCached requires that file to exist and be non-empty whatever the
 * stored isCached flag says.
 */
package com.lib.common.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.blankj.utilcode.util.Utils
import com.google.gson.annotations.SerializedName
import java.io.File

/**
 * Folder holding the downloaded gift animations (one file per gift id).
 */
val giftParentFile: File
    get() = File(Utils.getApp().filesDir, "gift")

/**
 * One gift of the server's gift list, also cached in the live_gift table (see LiveGiftDao_Impl
 * for the columns). A gift with showType [SHOW_TYPE_DYNAMIC] has an animation at giftUrl, which is
 * downloaded to [getGiftCachePath]; other gifts only show their logo.
 */
@Entity(
    tableName = "live_gift",
    indices = [Index(value = ["gift_id"], unique = true)]
)
/**
 * gift_id is both the primary key and a unique index, so there is one row per gift id and
 * inserting a known id conflicts.
 */
data class LiveGiftBean(
    @ColumnInfo(name = "coin")
    @SerializedName("Coin")
    var coin: Int = 0,
    @ColumnInfo(name = "description")
    @SerializedName("Description")
    var description: String = "",
    @PrimaryKey
    @ColumnInfo(name = "gift_id")
    @SerializedName("GiftID")
    var giftId: Int = 0,
    @ColumnInfo(name = "logo")
    @SerializedName("Logo")
    var logo: String = "",
    @ColumnInfo(name = "name")
    @SerializedName("Name")
    var name: String = "",
    @ColumnInfo(name = "gift_url")
    @SerializedName("GiftUrl")
    var giftUrl: String = "",
    @ColumnInfo(name = "show_type")
    @SerializedName("ShowType")
    var showType: Int = 0,
    @ColumnInfo(name = "category_id")
    @SerializedName("CategoryID")
    var categoryId: Int = 0,
    /** Set once the animation has been downloaded; not sent by the server. */
    @ColumnInfo(name = "is_cached")
    var isCached: Boolean = false,
    @ColumnInfo(name = "sort")
    @SerializedName("Sort")
    var sort: Int = 0
) : Parcelable {

    /** Gifts with an animation (played full screen) rather than a static picture. */
    val isDynamicGift: Boolean
        get() = showType == SHOW_TYPE_DYNAMIC

    /** True when the animation file is on disk. */
    val isGiftCached: Boolean
        get() = File(getGiftCachePath()).let { it.exists() && it.length() > 0 }

    /** Where the animation of this gift is (or will be) stored; depends on the gift id only. */
    fun getGiftCachePath(): String = File(giftParentFile, "gift_$giftId.mp4").absolutePath

    override fun describeContents(): Int = 0

    // Read back in the same order by CREATOR.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // isCached is written too, so a parceled gift keeps its download flag.
        dest.writeInt(coin)
        dest.writeString(description)
        dest.writeInt(giftId)
        dest.writeString(logo)
        dest.writeString(name)
        dest.writeString(giftUrl)
        dest.writeInt(showType)
        dest.writeInt(categoryId)
        dest.writeInt(if (isCached) 1 else 0)
        dest.writeInt(sort)
    }

    companion object {
        const val SHOW_TYPE_STATIC = 1
        /**
         * Example: showType 2 makes isDynamicGift true; 1 or any other value counts as not
         * dynamic.
         */
        const val SHOW_TYPE_DYNAMIC = 2

        @JvmField
        val CREATOR: Parcelable.Creator<LiveGiftBean> = object : Parcelable.Creator<LiveGiftBean> {
            // Named arguments would allow any order, but the reads run in the order written here,
            // so they must follow the sequence of writeToParcel.
            override fun createFromParcel(parcel: Parcel): LiveGiftBean = LiveGiftBean(
                coin = parcel.readInt(),
                description = parcel.readString().orEmpty(),
                giftId = parcel.readInt(),
                logo = parcel.readString().orEmpty(),
                name = parcel.readString().orEmpty(),
                giftUrl = parcel.readString().orEmpty(),
                showType = parcel.readInt(),
                categoryId = parcel.readInt(),
                isCached = parcel.readInt() != 0,
                sort = parcel.readInt()
            )

            override fun newArray(size: Int): Array<LiveGiftBean?> = arrayOfNulls(size)
        }
    }
}
