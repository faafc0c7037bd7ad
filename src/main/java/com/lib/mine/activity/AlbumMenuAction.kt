/*
 * Carries out one of three menu actions for an AlbumPreviewActivity, chosen by kind when invoked.
 * Kind 0 opens the report route, and an AlbumPostcardAction fills in the user id. Kind 1 posts a
 * global block event with the activity's uid, shows a toast and closes the activity. Any other
 * kind records call analytics and then opens the live call route.
 */
package com.lib.mine.activity

import com.lib.common.entity.LaunchVideoPreviewData
import com.lib.common.entity.toCallCommon
import com.lib.common.kotlin_ext.showToast
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.utils.Bus.EventBus
import livecall.LiveCallPostcardAction
import router.RouteNavigator
import java.util.UUID

class AlbumMenuAction(private val activity: AlbumPreviewActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> RouteNavigator.navigate("/me/report", "photo", AlbumPostcardAction(activity, 0))
            1 -> {
                EventBus.with<Any>("event_block_user").postGlobal(activity.uid.toString())
                activity.getString(2131951768).showToast()
                activity.finish()
            }

            else -> {
                // One random id is passed to both the call tracking and LiveCallPostcardAction, so
                // both refer to the same call attempt.
                val callId = UUID.randomUUID().toString()
                activity.videoPreviewData?.run {
                    AnalyticsTracker.trackCall(
                        "photo",
                        anchorId,
                        apStatus,
                        callId
                    )
                }
                // Without preview data, the tracking above is skipped and the call info is built
                // with only the activity's uid as the anchor id.
                val callInfo = (activity.videoPreviewData ?: LaunchVideoPreviewData(anchorId = activity.uid))
                    .toCallCommon("user_call", "photo")
                // The click action key is merged with every entry of the call info map, so one
                // tracked event carries the full call context.
                val eventMap: HashMap<String, Any> = hashMapOf("action" to "call_start_click")
                eventMap.putAll(callInfo.toMap())
                AnalyticsTracker.track(eventMap)
                RouteNavigator.navigate(
                    "/live/live",
                    "photo",
                    LiveCallPostcardAction(callId, activity, callInfo, 1)
                )
            }
        }
    }
}
