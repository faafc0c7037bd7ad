/*
 * Shows the sign-in reward result for a list of Day entries. The first entry fills the center
 * slot, and the second, if present, fills the right slot. Box entries show "x num" with a coin
 * icon, while other entries show the plain number. Only two slots exist, but totalNum sums num
 * over every entry for the reward analytics. The "EVENT_RECEIVE_CALL" event closes the dialog.
 * dismiss cancels the scope, closes the dialog, and then runs onDismissCallback.
 */
package com.lib.connect.dialog

import app.common.utils.setVisibleOrGone
import android.app.Activity
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SizeUtils
import com.lib.common.component.BaseDialog
import com.lib.common.http.api.sign.Day
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.utils.Bus.EventBus
import com.lib.connect.R
import app.binding.SignTotalBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel

/**
 * requireNotNull throws IllegalArgumentException on a null activity before BaseDialog is built.
 */
class SignRewardDialog(context: Activity?, val days: List<Day>, @JvmField val pageFrom: String) :
    BaseDialog(requireNotNull(context)) {
    private lateinit var viewBinding: SignTotalBinding
    /**
     * Invoked after super.dismiss, each time dismiss runs.
     */
    var onDismissCallback: (() -> Unit)? = null

    /**
     * Sum of num over all days, accumulated in initView from its starting value of 0.
     */
    @JvmField
    var totalNum = 0

    override fun getLayoutId(): Int {
        return R.layout.sign_total
    }

    override fun initView(view: View) {
        outsideCancelable = true
        viewBinding = SignTotalBinding.bind(view)
        //根据情况调整活动布局
        if (!days.isEmpty()) {
            // An empty list skips all slot setup, so the labels and icons keep their layout
            // defaults.
            val today = days[0]
            // With two or more days, days[1] fills the right slot. Entries beyond the second only
            // count toward totalNum.
            if (days.size >= 2) {
                val todayReward = days[1]
                if (today.isBox()) {
                    viewBinding.iconCenter.setImageResource(R.drawable.re_bai_img_bgdi_baoxiang)
                    viewBinding.labelOne.text = "x ${days[0].num}"
                    val drawable = ContextCompat.getDrawable(
                        getContext(), R.drawable.re_bai_img_jinbi
                    )
                    // setCompoundDrawablesRelative draws using the drawable's own bounds, so they
                    // must be set to its size first or the icon may not show.
                    drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    viewBinding.labelOne.setCompoundDrawablesRelative(
                        drawable, null, null, null
                    )
                } else {
                    // Non-box rewards keep the default center icon, inset by 10 dp converted to
                    // pixels.
                    val padding = SizeUtils.dp2px(10F)
                    viewBinding.iconCenter.setPadding(padding, padding, padding, padding)
                    viewBinding.labelOne.text = days[0].num.toString()
                }
                // A non-box right slot swaps in the gift image. A box right slot keeps the layout
                // image and gets the coin label.
                if (!todayReward.isBox()) {
                    viewBinding.iconRight.setImageResource(R.drawable.signin_gift)
                    viewBinding.labelTwo.text = days[1].num.toString()
                } else {
                    viewBinding.labelTwo.text = "x ${days[1].num}"
                    val drawable = ContextCompat.getDrawable(
                        getContext(), R.drawable.re_bai_img_jinbi
                    )
                    drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    viewBinding.labelTwo.setCompoundDrawablesRelative(
                        drawable, null, null, null
                    )
                }
            } else {
                // With a single day the container is hidden and only the center slot is filled,
                // using the same box and non-box rules as above.
                viewBinding.container.setVisibleOrGone(false)

                if (today.isBox()) {
                    viewBinding.iconCenter.setImageResource(R.drawable.re_bai_img_bgdi_baoxiang)
                    viewBinding.labelOne.text = "x ${days[0].num}"
                    val drawable = ContextCompat.getDrawable(
                        getContext(), R.drawable.re_bai_img_jinbi
                    )
                    drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    viewBinding.labelOne.setCompoundDrawablesRelative(
                        drawable, null, null, null
                    )
                } else {
                    viewBinding.labelOne.text = days[0].num.toString()
                    val padding = SizeUtils.dp2px(10F)
                    viewBinding.iconCenter.setPadding(padding, padding, padding, padding)
                }
            }
        }

        // titleText uses mode 0 and iconLeft uses mode 1 of SignInRewardClickListener, with this
        // dialog passed in.
        viewBinding.titleText.setOnClickListener(
            SignInRewardClickListener(
                viewBinding.titleText,
                this,
                0
            )
        )
        viewBinding.iconLeft.setOnClickListener(
            SignInRewardClickListener(
                viewBinding.iconLeft,
                this,
                1
            )
        )

        // The handler runs on the Main scope below. Cancelling the scope in dismiss is tied to
        // this subscription.
        EventBus.with<Any>("EVENT_RECEIVE_CALL")
            .register(scope) {
                dismiss()
            }
        AnalyticsTracker.track(
            mapOf(
                "action" to "vipsignin_daily_getgem_dialogview"
            )
        )
        // For example, days with num 10, 20 and 5 give a totalNum of 35, even though only two
        // slots are shown.
        for (day in days) {
            totalNum += day.num
        }
        AnalyticsTracker.track(
            mapOf(
                "action" to "vipsignin_reward_dialogview",
                "page_from" to pageFrom,
                "num" to totalNum
            )
        )
    }

    /**
     * The scope is cancelled first, so no event-driven dismiss follows. The callback runs only
     * after the base close.
     */
    override fun dismiss() {
        scope.cancel()
        super.dismiss()
        if (onDismissCallback != null) {
            onDismissCallback!!()
        }
    }

    /**
     * Main dispatcher, so the event handler calling dismiss runs on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
}
