/*
 * Starts a video call once the camera and microphone may be used, choosing the work by kind. For
 * kind 4 it reads the host from the video preview, reports the call click, builds the call
 * parameters, and opens the live route with the host's details and a fresh call id.
 */
package calls

import com.lib.common.entity.toCallCommon
import com.lib.common.utils.AnalyticsTracker
import com.lib.mine.activity.VideoPreviewActivity
import router.RouteNavigator
import java.util.UUID

/**
 * One of the minifier's merged callbacks of the app, run once the camera and microphone may be
 * used: [from] is the screen the call starts from and [scene] its report scene. Kind 4: a video
 * call to the host whose videos [target] (the video preview) shows.
 */
class SourcedCallback(
    private val from: String,
    private val kind: Int,
    private val target: Any,
    private val scene: String
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            4 -> {
                val activity = target as VideoPreviewActivity
                // One id ties the click report to the call it starts.
                val callId = UUID.randomUUID().toString()
                // The host's details come from previewData. The host id, however, comes from
                // activity.userId, and the cost per unit from activity.costPer.
                val user = activity.previewData
                // The report uses the same callId that goes into the route below, which lets the
                // click and the call be matched up.
                AnalyticsTracker.trackCall(from, user.anchorId, user.apStatus, callId)
                // Call parameters tagged as a user-started call with the given scene.
                val callInfo = user.toCallCommon("user_call", scene)
                // from goes along with the route, so the opened page knows which screen started
                // the call.
                RouteNavigator.navigate("/live/live", from) { postcard ->
                    postcard.withString("data_click_id", callId)
                    postcard.withParcelable(
                        "data_live_user_info", com.lib.common.entity.LiveUser(
                            user.age, user.headImage, user.nickName, activity.userId, user.country,
                            "call", user.isFollow, user.isRobot, user.robotType, activity.costPer
                        )
                    )
                    // All three extras are added inside the postcard block, so they are in place
                    // before the live page opens.
                    postcard.withParcelable("data_call_common_params", callInfo)
                }
            }
            else -> throw IllegalStateException("SourcedCallback kind $kind is not part of this build")
        }
    }
}
