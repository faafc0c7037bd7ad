/*
 * Called with the route's postcard before navigation and writes three extras into it. The user
 * data comes from the album screen's preview data when that data is present.
 */
package livecall

import com.alibaba.android.arouter.facade.Postcard
import com.lib.common.entity.CallCommonParams
import com.lib.common.entity.LaunchVideoPreviewData
import com.lib.common.entity.LiveUser
import com.lib.mine.activity.AlbumPreviewActivity

/**
 * Fills the route of an outgoing video call ("/live/live"): the click id that ties the call to
 * its click report, the user called and the call's report parameters. Kind 1 (the only kind
 * built) calls the user whose album [activity] shows.
 */
class LiveCallPostcardAction(
    private val clickId: String,
    private val activity: AlbumPreviewActivity,
    private val callParams: CallCommonParams,
    private val kind: Int
) : (Postcard) -> Unit {
    override fun invoke(postcard: Postcard) {
        // Without preview data only the anchor id is known, so every other LiveUser field takes
        // LaunchVideoPreviewData's defaults.
        val user = activity.videoPreviewData ?: LaunchVideoPreviewData(anchorId = activity.uid)
        postcard.withString("data_click_id", clickId)
        // The string "call" is passed in that argument position for every user.
        postcard.withParcelable(
            "data_live_user_info", LiveUser(
                user.age, user.headImage, user.nickName, user.anchorId, user.country,
                "call", user.isFollow, user.isRobot, user.robotType, user.costPer
            )
        )
        // The call parameters are passed through unchanged.
        postcard.withParcelable("data_call_common_params", callParams)
    }
}
