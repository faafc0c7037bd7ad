/*
 * Models the JSON of the daily sign-in calls and one locally kept counter. SignData describes the
 * day's tasks and streak rewards, and getSignRewardV2 answers with SignRewardDataV2, which lists
 * what a claim gave. Nullable Booleans such as todaySign and isLock stay null when the server
 * omits them, so callers see three states. DayLogic has no serialized names or defaults, so both
 * values must be passed when it is built.
 */
package com.lib.common.http.api.sign

import com.google.gson.annotations.SerializedName

/**
 * The daily sign-in state (MainApi.getSigns): the tasks of the day ([taskList]) and the streak
 * rewards ([rwdList], at least 3), whether today is claimed and whether sign-in is locked (non-VIP).
 */
data class SignData(
    @SerializedName("SignDay")
    val signDay: Int = 0,
    @SerializedName("TodaySign")
    val todaySign: Boolean? = null,
    @SerializedName("IsLock")
    val isLock: Boolean? = null,
    @SerializedName("IsShow")
    val isShow: Boolean = false,
    @SerializedName("TotalReward")
    val totalReward: Int = 0,
    @SerializedName("TaskList")
    val taskList: List<RewardData> = emptyList(),
    @SerializedName("RwdList")
    val rwdList: List<RewardData> = emptyList()
)

/**
 * One sign-in task or reward: status 1 done, 3 claimable; a box reward shows its count as "x n".
 */
data class RewardData(
    @SerializedName("ID")
    val id: Int = 0,
    @SerializedName("Status")
    val status: Int = 0,
    @SerializedName("Num")
    val num: Int = 0,
    @SerializedName("IsBox")
    val isBox: Boolean = false,
    @SerializedName("DayTitle")
    val dayTitle: String = "",
    @SerializedName("NumTitle")
    val numTitle: String = ""
)

/**
 * Reply of MainApi.getSignRewardV2: whether the claim worked and what it gave.
 */
data class SignRewardDataV2(
    @SerializedName("Success")
    val success: Boolean = false,
    @SerializedName("Days")
    val days: List<Day>? = null
)

/**
 * One claimed reward of SignRewardDataV2.
 */
data class Day(
    @SerializedName("Num")
    val num: Int = 0,
    @SerializedName("IsBox")
    val box: Boolean = false
) {
    /**
     * Gives the box flag a Java-style isBox name; the property itself is named box, so its getter
     * would be getBox.
     */
    fun isBox(): Boolean = box
}

/**
 * The sign-in state as the main screen observes it.
 */
data class SignDataV2(
    @SerializedName("SignDay")
    val signDay: Int = 0,
    @SerializedName("TodaySign")
    val todaySign: Boolean? = null
)

/**
 * Stored locally: how often the sign dialog was shown on sign day [day].
 */
data class DayLogic(
    val day: Int,
    val times: Int
)
