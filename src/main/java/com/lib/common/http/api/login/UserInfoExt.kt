package com.lib.common.http.api.login

import com.lib.common.database.entity.SimpleUserInfo
import com.lib.common.entity.CallCommonParams

/**
 * The short record kept in simple_user_info for chat lists.
 */
fun UserInfo.toSimpleUserInfo(): SimpleUserInfo =
    SimpleUserInfo(uid, apStatus, headImage, nickName, userNumber, isBan)

/**
 * Call parameters for calling this user: [callerType] e.g. "user_call", [callFrom] the entry
 * ("profile", "IMcall", ...). The price is the user's per-minute cost.
 */
fun UserInfo.toCallCommon(callerType: String, callFrom: String): CallCommonParams =
    CallCommonParams(
        callerType = callerType,
        callFrom = callFrom,
        otherUid = uid.toString(),
        target = if (isRobot) "bot" else "anchor",
        botType = botType,
        callPrice = costPer
    )
