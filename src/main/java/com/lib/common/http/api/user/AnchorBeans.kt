package com.lib.common.http.api.user

import com.google.gson.annotations.SerializedName

/**
 * Extra data of a host's own account (UserApi.getAnchorExt): today's income and bonus.
 */
data class AnchorExtBean(
    @SerializedName("TodayIncome")
    val todayIncome: Int = 0,
    @SerializedName("TodayBonus")
    val todayBonus: Int = 0,
    @SerializedName("TotalIncome")
    val totalIncome: Int = 0
)

/**
 * One host level of the level table (UserApi.levelConfig): level number and its badge image.
 */
data class AnchorLevel(
    @SerializedName("Level")
    val level: Int = 0,
    @SerializedName("Img")
    val img: String = ""
)

/**
 * A gift a host received, for the gift wall of the profile (UserApi.getAnchorGifts).
 */
data class AnchorGiftBean(
    @SerializedName("GiftID")
    val giftId: Int = 0,
    @SerializedName("Name")
    val name: String = "",
    @SerializedName("Logo")
    val logo: String = "",
    @SerializedName("Count")
    val count: Int = 0
)

/**
 * A host's level state (UserApi.anchorLvInfo).
 */
data class AnchorLvInfoBean(
    @SerializedName("Level")
    val level: Int = 0,
    @SerializedName("Experience")
    val experience: Int = 0,
    @SerializedName("NextExperience")
    val nextExperience: Int = 0
)

/**
 * One selectable call price (UserApi.callPriceList).
 */
data class CallPriceItem(
    @SerializedName("Price")
    val price: Int = 0,
    @SerializedName("Level")
    val level: Int = 0
)

/**
 * A payout platform a bank card can belong to (UserApi.platforms).
 */
data class BankPlatformBean(
    @SerializedName("ID")
    val id: Int = 0,
    @SerializedName("Name")
    val name: String = ""
)

/**
 * A payout card of the host (UserApi.cardList).
 */
data class BankCardBean(
    @SerializedName("ID")
    val id: Int = 0,
    @SerializedName("PlatformID")
    val platformId: Int = 0,
    @SerializedName("CardNo")
    val cardNo: String = "",
    @SerializedName("Name")
    val name: String = ""
)

/**
 * How much can be withdrawn now (UserApi.maxMoney).
 */
data class MaxWithdrawalMoneyBean(
    @SerializedName("Money")
    val money: Double = 0.0
)

/**
 * One withdrawal (UserApi.moneyRecord).
 */
data class WithdrawalRecordBean(
    @SerializedName("ID")
    val id: Int = 0,
    @SerializedName("Money")
    val money: Double = 0.0,
    @SerializedName("Status")
    val status: Int = 0,
    @SerializedName("CreatedAt")
    val createdAt: String = ""
)
