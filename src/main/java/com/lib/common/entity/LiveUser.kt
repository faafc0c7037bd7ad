/*
 * Parcelable record of a user: age, head image, nickname, uid, an optional UserCountry, receive
 * type, follow and robot flags, robot type, a mutable cost and a video path. writeToParcel and the
 * Parcel constructor share one field order, eleven values in all. The nullable UserCountry is
 * preceded by a 0/1 presence flag. Booleans travel as ints. videoPath prefixes a video starting
 * with "/" with TimeUtils.getBaseUrl() and returns other values unchanged.
 */
package com.lib.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.lib.common.http.api.login.UserCountry
import com.lib.common.utils.TimeUtils

data class LiveUser(
    val age: Int,
    val headImage: String,
    val nickName:String,
    val uid: Int,
    val userCountry: UserCountry?,
    val receiveType: String = "answer",
    val isFollow: Boolean,
    val isRobot: Boolean,
    val robotType: String,
    var cost: Int = 0,
    val video: String = ""
) : Parcelable {
    // Relative paths get the base URL prepended
    val videoPath: String
        get() = if (video.startsWith("/")) TimeUtils.getBaseUrl() + video else video

    /**
     * A caller whose call was already answered: the robot's preview video goes into [video] and
     * [receiveType] keeps its default.
     */
    constructor(
        age: Int,
        headImage: String,
        nickName: String,
        uid: Int,
        userCountry: UserCountry?,
        isFollow: Boolean,
        robotVideoUrl: String,
        isRobot: Boolean,
        botType: String,
        costPer: Int
    ) : this(age, headImage, nickName, uid, userCountry, "answer", isFollow, isRobot, botType, costPer, robotVideoUrl)

    /**
     * Reads in the same order writeToParcel writes; any null string makes !! throw, and a stored 2
     * for a boolean still reads as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        if (parcel.readInt() == 0) null else UserCountry.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(age)
        dest.writeString(headImage)
        dest.writeString(nickName)
        dest.writeInt(uid)
        // Presence flag: 0 means no UserCountry follows, 1 means its own parcel data comes next.
        if (userCountry == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            userCountry.writeToParcel(dest, flags)
        }
        dest.writeString(receiveType)
        // true is written as 1 and false as 0; the reader treats any nonzero int as true.
        dest.writeInt(if (isFollow) 1 else 0)
        dest.writeInt(if (isRobot) 1 else 0)
        dest.writeString(robotType)
        // cost is a var, so the value written is whatever it holds at parcel time, not necessarily
        // what was passed to the constructor.
        dest.writeInt(cost)
        dest.writeString(video)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the platform can rebuild LiveUser instances and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<LiveUser> {
        override fun createFromParcel(parcel: Parcel): LiveUser {
            return LiveUser(parcel)
        }

        override fun newArray(size: Int): Array<LiveUser?> {
            return arrayOfNulls(size)
        }
    }
}
