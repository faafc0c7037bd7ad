package com.lib.live.activity

import android.app.Dialog
import com.lib.common.entity.CallUser

/** The incoming call's user, as [WaitAnswerClickListener] reads it. */
fun WaitAnswerActivity.getCallUser(): CallUser = callUser

/** When the waiting screen was shown, in milliseconds. */
fun WaitAnswerActivity.getStartTime(): Long = startTime

/** The low-balance dialog, created on first use; may be null. */
fun WaitAnswerActivity.getLowBalanceDialog(): Dialog? = lowBalanceDialog
