/*
 * One-line getters that expose the waiting screen's properties as function calls; isFree and
 * isRobot read the properties named isFree2 and isRobot2.
 */
package com.lib.live.ext

import com.lib.live.activity.WaitAnswerActivity

/** Function forms of the [WaitAnswerActivity] properties in WaitAnswerActivityExt.kt. */
fun WaitAnswerActivity.getSessionId(): Int = sessionId

fun WaitAnswerActivity.getReceiverId(): Int = receiverId

fun WaitAnswerActivity.isAnswerCall(): Boolean = isAnswerCall

fun WaitAnswerActivity.isFree(): Boolean = isFree2

fun WaitAnswerActivity.isRobot(): Boolean = isRobot2
