/*
 * Ends the call when a dialog closes and UserSession.isVipWithCoin reports that the user is
 * neither VIP nor holds enough coins for the cost. Indices 0 and 1 check a WaitAnswerActivity
 * against its userInfo cost and decline. Any other index checks a ChatLiveActivity, charges,
 * reports a finished purchase if hidden, and exits.
 */
package com.lib.live.activity

import android.content.DialogInterface
import com.lib.common.component.BaseActivity
import com.lib.common.utils.UserSession
import com.lib.base.ext.ioScope
import com.lib.live.ext.getCost2
import kotlinx.coroutines.launch

class WaitAnswerDismissListener(private val target: BaseActivity, private val index: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        when (index) {
            1 -> (target as WaitAnswerActivity).apply {
                // A null userInfo is checked against a cost of 0.
                if (!UserSession.isVipWithCoin(userInfo?.costPer ?: 0)) {
                    declineAnswer(false)
                }
            }

            !in 0..1 -> {
                (target as ChatLiveActivity).apply {
                    if (!UserSession.isVipWithCoin(getCost2())) {
                        // The charge is launched without being awaited, so exitCall can run before
                        // chargeRunnable finishes.
                        ioScope.launch {
                            chargeRunnable()
                        }
                        if (isHidden) {
                            postFinishPurchaseEvent()
                        }
                        exitCall()
                    }
                }
            }

            else -> {
                (target as WaitAnswerActivity).apply {
                    if (!UserSession.isVipWithCoin(userInfo?.costPer ?: 0)) {
                        declineAnswer(false)
                    }
                }
            }
        }
    }
}
