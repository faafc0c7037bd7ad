/*
 * Fills an ARouter Postcard with the extras a call screen is launched with: the click id, a
 * LiveUser built from the anchor's UserInfo, and the shared CallCommonParams. An instance takes
 * all of its inputs up front and is then invoked as a (Postcard) -> Unit initializer. For every
 * kind value, the same three extras are attached under the same keys.
 */
package com.lib.im

import com.alibaba.android.arouter.facade.Postcard
import com.lib.common.entity.CallCommonParams
import com.lib.common.entity.LiveUser
import com.lib.common.http.api.login.UserInfo

class CallRouteInitializer(
    private val clickId: String,
    private val anchorInfo: UserInfo,
    private val callCommonParams: CallCommonParams,
    private val kind: Int,
) : (Postcard) -> Unit {
    /**
     * Changes the passed postcard in place through its chained with* calls. The receiving screen
     * must read the extras under these exact string keys.
     */
    override fun invoke(postcard: Postcard) {
        val id = clickId
        val anchor = anchorInfo
        val params = callCommonParams
        when (kind) {
            0 -> {
                // The LiveUser describes the anchor, not the viewer; receiveType is fixed to "call".
                postcard.withString("data_click_id", id)
                    .withParcelable(
                        "data_live_user_info", LiveUser(
                            age = anchor.age, headImage = anchor.headImage,
                            nickName = anchor.nickName, uid = anchor.uid,
                            userCountry = anchor.userCountry, receiveType = "call",
                            isFollow = anchor.isFollow, isRobot = anchor.isRobot,
                            robotType = anchor.botType, cost = anchor.costPer
                        )
                    )
                    .withParcelable("data_call_common_params", params)
            }

            else -> {
                // Taken for every kind other than 0.
                postcard
                    .withString("data_click_id", id)
                    .withParcelable(
                        "data_live_user_info", LiveUser(
                            age = anchor.age, headImage = anchor.headImage,
                            nickName = anchor.nickName, uid = anchor.uid,
                            userCountry = anchor.userCountry, receiveType = "call",
                            isFollow = anchor.isFollow, isRobot = anchor.isRobot,
                            robotType = anchor.botType, cost = anchor.costPer
                        )
                    )
                    .withParcelable("data_call_common_params", params)
            }
        }
    }

}
