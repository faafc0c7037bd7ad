package com.lib.live.ext

import com.lib.live.activity.WaitAnswerActivity

/** 获取会话ID */
val WaitAnswerActivity.sessionId: Int
    // The call's id, which the view model's call status is seeded with.
    get() = callUser.callId

/** 获取用户ID */
val WaitAnswerActivity.receiverId: Int
    get() = callUser.userId

/** receiveType 是否为 "answer" */
val WaitAnswerActivity.isAnswerCall: Boolean
    // Only the exact string "answer" counts as an answer call.
    get() = callUser.callSource == "answer"

/** [WaitAnswerActivity]中的is_free */
val WaitAnswerActivity.isFree2: Boolean
    get() = callUser.isFree

/** [WaitAnswerActivity]中的is_robot */
val WaitAnswerActivity.isRobot2: Boolean
    get() = callUser.isRobot // 真人：false， 机器人：true

/** The same as [isRobot2]. */
val WaitAnswerActivity.isRobot: Boolean
    get() = isRobot2
