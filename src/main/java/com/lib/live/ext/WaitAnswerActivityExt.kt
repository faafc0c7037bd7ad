package com.lib.live.ext

import com.lib.live.activity.WaitAnswerActivity

/** 获取会话ID */
fun WaitAnswerActivity.getSessionId(): Int {
    // Returns the view model's session id.
    return viewModel.sessionId
}

/** 获取用户ID */
fun WaitAnswerActivity.getReceiverId(): Int {
    return callUser.userId
}

/** receiveType 是否为 "answer" */
fun WaitAnswerActivity.isAnswerCall(): Boolean {
    // Only the exact string "answer" counts as an answer call.
    return callUser.receiveType == "answer"
}

/** [WaitAnswerActivity]中的is_free */
fun WaitAnswerActivity.isFree2(): Boolean = callUser.isFree

/** [WaitAnswerActivity]中的is_robot */
fun WaitAnswerActivity.isRobot2(): Boolean = callUser.isRobot // 真人：false， 机器人：true
