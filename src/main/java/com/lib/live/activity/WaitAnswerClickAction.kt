/*
 * Runs one of five handlers for the waiting-call screen, chosen by the index given at
 * construction. Indices 1 and 3 copy the caller's uid, robot flag and type, call source and
 * proxy-call flag from WaitAnswerActivity onto an ARouter Postcard; they differ only in the order
 * the extras are added. Index 2 binds a UserInfo into the screen, 0 declines the call, and any
 * other index finishes a QuickModeActivity. Each branch casts target and param to the types it
 * needs, so a mismatched index or argument throws ClassCastException.
 */
package com.lib.live.activity

import app.common.utils.setVisibleOrGone
import com.alibaba.android.arouter.facade.Postcard
import com.lib.common.component.BaseActivity
import com.lib.common.http.api.login.UserInfo
import com.lib.common.utils.UserSession
import com.lib.common.widget.CountryFlagIcons
import util.DimenUtils

class WaitAnswerClickAction(private val target: BaseActivity, private val index: Int) : (Any) -> Unit {
    override fun invoke(param: Any) {
        when (index) {
            1 -> {
                (param as Postcard).withString("data_uid", (target as WaitAnswerActivity).callUser.userId.toString())
                    .withBoolean("data_is_robot", (target as WaitAnswerActivity).callUser.isRobot)
                    .withString("data_robot_type", (target as WaitAnswerActivity).callUser.botType)
                    .withString("data_rtc_receive_type", (target as WaitAnswerActivity).callUser.callSource)
                    .withString("data_vip_report_source", "callreceive")
                    .withBoolean("DATA_PROXY_CALL", (target as WaitAnswerActivity).isProxyCall)
            }

            2 -> {
                // Storing info on the activity first lets later code read it, for example the
                // dismiss listener's costPer check.
                val info = param as UserInfo
                (target as WaitAnswerActivity).apply {
                    userInfo = info

                    binding.apply {
                        textTitle.text = "${info.nickName},${info.age}"
                        playCoinView.apply {
                            // The coin-cost view is shown only when showCallCost() is true, but
                            // bindData still receives the cost when it is hidden.
                            this.setVisibleOrGone(UserSession.showCallCost())
                            bindData(info.costPer)
                        }
                        coverImage.url(info.headImage).load()
                        // Any exception from the flag lookup or label setup is swallowed, so a bad
                        // country leaves the label as it was instead of crashing; a null
                        // userCountry skips the label entirely.
                        runCatching {
                            info.userCountry?.let {
                                tlContent.setImage(CountryFlagIcons.getFlagDrawableRes(it.iso))
                                    .setImageSize(DimenUtils.dp(18), DimenUtils.dp(12))
                                    .setText(it.en)
                                    .setFontRegular()
                                    .setTextColor(2131099738)
                                    .setTextPaddingLeft(DimenUtils.dp(4))
                            }
                        }
                    }
                }
            }

            3 -> {
                (param as Postcard).withString("data_uid", (target as WaitAnswerActivity).callUser.userId.toString())
                    .withString("data_rtc_receive_type", (target as WaitAnswerActivity).callUser.callSource)
                    .withString("data_vip_report_source", "callreceive")
                    .withBoolean("data_is_robot", (target as WaitAnswerActivity).callUser.isRobot)
                    .withString("data_robot_type", (target as WaitAnswerActivity).callUser.botType)
                    .withBoolean("DATA_PROXY_CALL", (target as WaitAnswerActivity).isProxyCall)
            }

            // Declines with false; the same call is made by the dismiss listener.
            0 -> (target as WaitAnswerActivity).declineAnswer(false)
            else -> (target as QuickModeActivity).finish()
        }
    }
}
