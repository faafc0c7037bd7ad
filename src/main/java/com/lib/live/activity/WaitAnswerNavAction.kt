/*
 * Fills an ARouter Postcard with the extras needed to open a live call from the waiting screen,
 * combining a UserInfo with the activity's click id, proxy-call flag and common params. A nonzero
 * index sends a LiveUser built wholly from UserInfo and tagged "call". Index 0 instead sends a
 * LiveInfo with status 100 and the cost per interval, and a LiveUser whose uid, robot flag, type
 * and video url come from activity.callUser. It also marks the call as already answered with call
 * way "fake".
 */
package com.lib.live.activity

import com.alibaba.android.arouter.facade.Postcard
import com.lib.common.entity.LiveInfo
import com.lib.common.entity.LiveUser
import com.lib.common.http.api.im.OtherDetail
import com.lib.common.http.api.login.UserInfo

class WaitAnswerNavAction(
    private val activity: WaitAnswerActivity,
    private val info: UserInfo,
    private val index: Int
) : (Any) -> Unit {

    override fun invoke(param: Any) {
        (param as Postcard).apply {
            when {
                index != 0 -> {
                    // LiveUser takes positional arguments here, so their order must match its
                    // constructor; the "call" tag and false sit between userCountry and isRobot.
                    withString("data_click_id", activity.clickId)
                        .withBoolean("DATA_PROXY_CALL", activity.isProxyCall)
                        .withParcelable(
                            "data_live_user_info",
                            LiveUser(
                                info.age,
                                info.headImage,
                                info.nickName,
                                info.uid,
                                info.userCountry,
                                "call",
                                false,
                                info.isRobot,
                                info.botType,
                                info.costPer
                            )
                        )
                        .withParcelable(
                            "data_call_common_params",
                            activity.commonParams
                        )
                }

                else -> {
                    // Named arguments leave the omitted LiveUser parameters at their defaults.
                    // Unlike the other branch, the uid is activity.callUser.userId rather than
                    // info.uid.
                    withString("data_click_id", activity.clickId)
                        .withParcelable(
                            "data_live_info",
                            LiveInfo(status = 100, other = OtherDetail(connectCostPerInterval = info.costPer))
                        )
                        .withBoolean("DATA_PROXY_CALL", activity.isProxyCall)
                        .withParcelable(
                            "data_live_user_info",
                            LiveUser(
                                info.age,
                                info.headImage,
                                info.nickName,
                                activity.callUser.userId,
                                info.userCountry,
                                isFollow = false,
                                robotVideoUrl = activity.callUser.robotVideoUrl,
                                isRobot = activity.callUser.isRobot,
                                botType = activity.callUser.botType,
                                costPer = info.costPer,
                            )
                        )
                        .withBoolean("data_call_is_already_answer", true)
                        .withString("DATA_CALL_WAY", "fake")
                        .withParcelable(
                            "data_call_common_params",
                            activity.commonParams
                        )
                }
            }
        }
    }
}
