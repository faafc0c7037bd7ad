/*
 * Holds one user's account, profile, VIP, prop and robot data as Gson maps it from JSON keys, and
 * moves it between Android components as a Parcelable. writeToParcel flattens every field into a
 * Parcel, and the companion CREATOR reads them back in the same order to rebuild an equal object.
 * Derived getters turn raw integer codes into labels and flags: dataStatus into robot and bot-type
 * strings, role and auditStatus into role checks, vipLevel and rechargeTotal into a payment tier,
 * apStatus into an AnchorState. Prop-card getters scan userProps by propId.
 */
package com.lib.common.http.api.login

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.lib.common.http.api.live.AnchorState
import com.lib.common.utils.UserUtil

/**
 * The var fields (age, apStatus, nickName, vipLevel, dataStatus and others) can be changed in
 * place after parsing, and the derived getters below read their current values on each call.
 */
data class UserInfo(
    @SerializedName("AccountType")
    val accountType: Int,
    @SerializedName("Age")
    var age: Int,
    @SerializedName("AnswerMode")
    val answerMode: Int,
    @SerializedName("ApStatus")
    var apStatus: Int,
    @SerializedName("AuditStatus")
    var auditStatus: Int,
    @SerializedName("ChannelMember")
    val channelMember: String,
    @SerializedName("CostPer")
    var costPer: Int,
    @SerializedName("Email")
    val email: String,
    @SerializedName("Experience")
    val experience: Int,
    @SerializedName("FollowIngNum")
    val followIngNum: Int,
    @SerializedName("FollowsNum")
    val followsNum: Int,
    @SerializedName("HeadImage")
    var headImage: String,
    @SerializedName("IsFollow")
    var isFollow: Boolean = false,
    @SerializedName("ImUid")
    val imUid: String,
    @SerializedName("LastPlatform")
    val lastPlatform: Int,
    @SerializedName("NickName")
    var nickName: String,
    @SerializedName("OnlineStatus")
    val onlineStatus: Int,
    @SerializedName("Profile")
    val profile: Profile,
    @SerializedName("RechargeTotal")
    val rechargeTotal: Int,
    @SerializedName("Role")
    val role: Int,
    @SerializedName("Score")
    val score: Float,
    @SerializedName("Sex")
    val gender: Int,
    @SerializedName("ShowMoney")
    val showMoney: Boolean,
    @SerializedName("TracelessMode")
    val tracelessMode: Int,
    @SerializedName("UID")
    val uid: Int,
    @SerializedName("UserBean")
    val userBean: LiveUserBean? = null,
    @SerializedName("UserCoin")
    val userCoin: LiveUserCoin,
    @SerializedName("UserCountry")
    val userCountry: UserCountry?,
    @SerializedName("UserNumber")
    val userNumber: Int,
    @SerializedName("VideoStatus")
    val videoStatus: Int,
    @SerializedName("VipExpireAt")
    var vipExpireAt: String,
    @SerializedName("VipLevel")
    var vipLevel: Int,
    @SerializedName("DataStatus")
    var dataStatus: Int,
    @SerializedName("Match")
    var match: Int,
    @SerializedName("Photos")
    val photos: List<String>,
    @SerializedName("Videos")
    val videos: List<Video>,
    @SerializedName("UserProps")
    val userProps: List<UserProp> = ArrayList(),
    @SerializedName("Languages")
    val language: List<UserLanguage> = ArrayList(),
    @SerializedName("Bku")
    val bku: Int = 0,
    @SerializedName("weekly_lv")
    val weeklyLv: Int = 0,
    @SerializedName("certification_label")
    val verify: Boolean,
    @SerializedName("is_ban")
    val isBan: Boolean,
    @SerializedName("real_anchor_id")
    val realAnchorId: Int,
) : Parcelable {
    companion object {
        const val B = "b"
        const val C = "c"
        const val D = "d"
        const val BRA = "bra"
        const val A = "a"
        const val F = "f"
        const val G = "g"
        const val H = "h"
        const val MATCH = "match"

        @JvmField
        val CREATOR: Parcelable.Creator<UserInfo> = object : Parcelable.Creator<UserInfo> {
            // Reads values in exactly the order writeToParcel writes them. A field added, removed
            // or moved on one side only shifts every later read onto the wrong bytes. String
            // fields are expected to be non-null here, and the !! throws if a null string was
            // written.
            override fun createFromParcel(source: Parcel): UserInfo = UserInfo(
                accountType = source.readInt(),
                age = source.readInt(),
                answerMode = source.readInt(),
                apStatus = source.readInt(),
                auditStatus = source.readInt(),
                channelMember = source.readString()!!,
                costPer = source.readInt(),
                email = source.readString()!!,
                experience = source.readInt(),
                followIngNum = source.readInt(),
                followsNum = source.readInt(),
                headImage = source.readString()!!,
                isFollow = source.readInt() != 0,
                imUid = source.readString()!!,
                lastPlatform = source.readInt(),
                nickName = source.readString()!!,
                onlineStatus = source.readInt(),
                profile = Profile.CREATOR.createFromParcel(source),
                rechargeTotal = source.readInt(),
                role = source.readInt(),
                score = source.readFloat(),
                gender = source.readInt(),
                showMoney = source.readInt() != 0,
                tracelessMode = source.readInt(),
                uid = source.readInt(),
                userBean = if (source.readInt() == 0) null else LiveUserBean.CREATOR.createFromParcel(source),
                userCoin = LiveUserCoin.CREATOR.createFromParcel(source),
                userCountry = if (source.readInt() == 0) null else UserCountry.CREATOR.createFromParcel(source),
                userNumber = source.readInt(),
                videoStatus = source.readInt(),
                vipExpireAt = source.readString()!!,
                vipLevel = source.readInt(),
                dataStatus = source.readInt(),
                match = source.readInt(),
                photos = source.createStringArrayList()!!,
                videos = source.readInt().let { count ->
                    ArrayList<Video>(count).apply {
                        // The element count was read just before, so a count of 0 yields an empty
                        // list and no element reads.
                        repeat(count) {
                            add(Video.CREATOR.createFromParcel(source))
                        }
                    }
                },
                userProps = source.readInt().let { count ->
                    ArrayList<UserProp>(count).apply {
                        repeat(count) {
                            add(UserProp.CREATOR.createFromParcel(source))
                        }
                    }
                },
                language = source.readInt().let { count ->
                    ArrayList<UserLanguage>(count).apply {
                        repeat(count) {
                            add(UserLanguage.CREATOR.createFromParcel(source))
                        }
                    }
                },
                bku = source.readInt(),
                weeklyLv = source.readInt(),
                verify = source.readInt() != 0,
                isBan = source.readInt() != 0,
                realAnchorId = source.readInt(),
            )

            // Part of the Parcelable.Creator contract: returns an array of the requested size with
            // every slot null.
            override fun newArray(size: Int): Array<UserInfo?> = arrayOfNulls(size)
        }

    }

    // Returns "bot" when isRobot is true and "anchor" otherwise, so it flips with dataStatus
    // alone, not with role.
    val anchorType: String get() {
        return if (isRobot) {
            "bot"
        } else {
            "anchor"
        }
    }

    // Maps robot dataStatus codes to the companion's constants. Both 34 and 37 give D. Codes
    // outside 31..40 give "", so dataStatus 30 counts as isRobot yet has botType "".
    val botType: String get() {
        return when (dataStatus) {
            31 -> {
                MATCH
            }

            32 -> {
                B
            }

            33 -> {
                C
            }

            34, 37 -> {
                D
            }

            35 -> {
                BRA
            }

            36 -> {
                A
            }

            38 -> {
                F
            }

            39 -> {
                G
            }

            40 -> {
                H
            }

            else -> {
                ""
            }
        }
    }

    // Falls back to "" when userCountry is absent, which is possible because it is nullable and is
    // parcelled behind a presence marker.
    val countryEn: String get() {
        return userCountry?.en ?: ""
    }

    val countryIso: String get() {
        return userCountry?.iso ?: ""
    }

    // True only if some prop with propId 2 has a positive balance; an empty userProps gives false.
    val hasLiveCard: Boolean get() {
        return userProps.find { it.propId == 2 && it.balance > 0 } != null
    }

    val hasMatchCard: Boolean get() {
        return userProps.find { it.propId == 1 && it.balance > 0 } != null
    }

    // Takes the balance of the first prop with propId 2, or 0 if none. With props [propId 2
    // balance 0, propId 2 balance 5], this returns 0 while hasLiveCard returns true.
    val liveCardNum: Int get() {
        return userProps.find { it.propId == 2 }?.balance ?: 0
    }

    val matchCardNum: Int get() {
        return userProps.find { it.propId == 1 }?.balance ?: 0
    }

    // Reads userCoin directly; userCoin is non-null and is always parcelled without a marker.
    val coinBalance: Int get() {
        return userCoin.coin
    }

    // Same isRobot test as anchorType, but returns "robot" instead of "bot" for robots.
    val userType: String get() {
        return if (isRobot) {
            "robot"
        } else {
            "anchor"
        }
    }

    // Payment tier: vipLevel 3 with rechargeTotal 0 gives "vip", with rechargeTotal 10 gives
    // "gem", and vipLevel 1 gives "unpaid" whatever rechargeTotal is.
    val usertype: String get() {
        return if (isVip()) {
            if (rechargeTotal > 0) "gem" else "vip"
        } else {
            "unpaid"
        }
    }

    // Role codes checked in this class are 1 (isNormalUser), 2 (isAnchor) and 3 (isUnion); any
    // other role makes all three false.
    fun isAnchor(): Boolean {
        return role == 2
    }

    // Uses UserUtil.AnchorState for the audit value, a different type from the imported live
    // AnchorState that getAnchorOnlineStatus returns.
    fun isAnchorCertifiedSuccess(): Boolean {
        return role == 2 && auditStatus == UserUtil.AnchorState.CertifiedSuccess.value
    }

    // True only when bku is 2; bku defaults to 0 in the constructor.
    fun isInWhiteList(): Boolean {
        return bku == 2
    }

    fun isNormalUser(): Boolean {
        return role == 1
    }

    // Any dataStatus of 30 or more counts as a robot, including codes that botType does not map.
    val isRobot: Boolean get() {
        return dataStatus >= 30
    }

    fun isUnion(): Boolean {
        return role == 3
    }

    fun isUnionCertifiedSuccess(): Boolean {
        return role == 3 && auditStatus == UserUtil.AnchorState.CertifiedSuccess.value
    }

    // vipLevel 2 and above count as VIP, so levels 0 and 1 do not.
    fun isVip(): Boolean {
        return vipLevel >= 2
    }


    // 0 declares that the parcelled contents hold no file descriptors.
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(accountType)
        writeInt(age)
        writeInt(answerMode)
        writeInt(apStatus)
        writeInt(auditStatus)
        writeString(channelMember)
        writeInt(costPer)
        writeString(email)
        writeInt(experience)
        writeInt(followIngNum)
        writeInt(followsNum)
        writeString(headImage)
        // Booleans travel as 1 or 0 ints, and the reader turns them back with != 0.
        writeInt((if (isFollow) 1 else 0))
        writeString(imUid)
        writeInt(lastPlatform)
        writeString(nickName)
        writeInt(onlineStatus)
        // Profile is written with no presence marker, so it must be non-null; the reader calls
        // Profile.CREATOR unconditionally.
        profile.writeToParcel(this, flags)
        writeInt(rechargeTotal)
        writeInt(role)
        writeFloat(score)
        writeInt(gender)
        writeInt((if (showMoney) 1 else 0))
        writeInt(tracelessMode)
        writeInt(uid)
        // Nullable objects get a 0/1 marker first; the reader checks that marker before it calls
        // the nested creator, so a null writes only the 0.
        if (userBean == null) {
            writeInt(0)
        } else {
            writeInt(1)
            userBean.writeToParcel(this, flags)
        }
        userCoin.writeToParcel(this, flags)
        if (userCountry == null) {
            writeInt(0)
        } else {
            writeInt(1)
            userCountry.writeToParcel(this, flags)
        }
        writeInt(userNumber)
        writeInt(videoStatus)
        writeString(vipExpireAt)
        writeInt(vipLevel)
        writeInt(dataStatus)
        writeInt(match)
        // Pairs with createStringArrayList on the reader side, which restores the list and its
        // length.
        writeStringList(photos)
        // Lists of Parcelables are written as a size followed by each element's own fields; the
        // reader reads the size and then repeats the nested creator that many times.
        writeInt(videos.size)
        videos.forEach {
            it.writeToParcel(this, flags)
        }
        writeInt(userProps.size)
        userProps.forEach {
            it.writeToParcel(this, flags)
        }
        writeInt(language.size)
        language.forEach {
            it.writeToParcel(this, flags)
        }
        writeInt(bku)
        writeInt(weeklyLv)
        writeInt((if (verify) 1 else 0))
        writeInt((if (isBan) 1 else 0))
        // The last value written must stay the last value read, or createFromParcel finishes on
        // leftover or missing data.
        writeInt((realAnchorId))
    }

    // apStatus 1 gives OFFLINE, 2 gives ONLINE and 3 gives BUSY; every other value, including 0,
    // also gives OFFLINE.
    fun getAnchorOnlineStatus(): AnchorState {
        return when (apStatus) {
            1 -> AnchorState.OFFLINE
            2 -> AnchorState.ONLINE
            3 -> AnchorState.BUSY
            else -> AnchorState.OFFLINE
        }
    }

}
