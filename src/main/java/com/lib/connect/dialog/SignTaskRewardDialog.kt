/*
 * Shows the sign-task reward notice for one SignTaskRwdNotify, and cannot be closed by outside
 * taps. On open it spins the close icon one full turn over 1.5 s and reports whether any reward
 * was present. It wires the icon and confirm button to DialogCallbackClickListener with modes 0
 * and 1. dismiss closes the dialog and stops the icon animation.
 */
package com.lib.connect.dialog

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.lib.common.component.BaseDialog
import com.lib.common.http.api.im.ImBusinessBean
import com.lib.common.utils.AnalyticsTracker
import com.lib.connect.R
import com.lib.main.MainActivity
import app.binding.SignCoverDialogBinding as SignDialogBinding2

class SignTaskRewardDialog(
    activity: MainActivity,
    private val resp: ImBusinessBean.Data.SignTaskRwdNotify,
) : BaseDialog(activity) {
    private lateinit var viewBinding: SignDialogBinding2

    /**
     * JvmField exposes this as a plain public field to Java callers.
     */
    @JvmField
    var dismissCallback: @JvmSuppressWildcards (() -> Any?)? = null

    override fun getLayoutId() = R.layout.dialog_sign_task_reward
    override fun initView(view: View) {
        outsideCancelable = false
        viewBinding = SignDialogBinding2.bind(view)
        // rotation(360F) animates to an absolute angle, so it runs once and a later call from 360
        // would not turn again.
        viewBinding.closeIcon.animate().setDuration(1500).setInterpolator(AccelerateDecelerateInterpolator()).rotation(360F).start()

        // An empty reward is reported only when totalWorth is 0 and rewardData is null. Any
        // non-zero worth or any reward data reports true.
        if (resp.totalWorth == 0 && resp.rewardData == null) {
            AnalyticsTracker.trackSignTaskReward(false)
        } else {
            AnalyticsTracker.trackSignTaskReward(true)
        }

        viewBinding.iconView.setOnClickListener(
            DialogCallbackClickListener(
                viewBinding.iconView,
                this,
                0
            )
        )
        viewBinding.confirmButton.setOnClickListener(
            DialogCallbackClickListener(
                viewBinding.confirmButton,
                this,
                1
            )
        )
    }

    override fun dismiss() {
        super.dismiss()
        // Runs after the base close, stopping the rotation if it is still within its 1.5 s.
        viewBinding.closeIcon.animate().cancel()
    }
}
