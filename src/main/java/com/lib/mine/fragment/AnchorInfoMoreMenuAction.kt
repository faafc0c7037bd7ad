/*
 * Runs the profile's report, block and call actions, chosen by anonymousClass: 0 logs and opens
 * the report route, 1 logs and broadcasts a block event then shows a toast, and any other value
 * starts a call. Each reads the anchor from outer.viewModel, and the first two treat a null
 * userInfo as a non-robot.
 */
package com.lib.mine.fragment

import com.lib.common.kotlin_ext.showToast
import com.lib.common.http.api.login.toCallCommon
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.utils.Bus.EventBus
import app.ui.binding3.AnchorInfoBinding
import com.lib.im.CallRouteInitializer as CallPostcardFiller
import router.RouteNavigator
import java.util.UUID

/**
 * Menu and call actions used by the [AnchorInfoFragment].
 */
class AnchorInfoMoreMenuAction(private val outer: AnchorInfoFragment, private val anonymousClass: Int) :
	() -> Unit {
	/**
	 * Used by the call button; the binding argument only selects this overload, which fixes the
	 * index at 2.
	 */
	constructor(outer: AnchorInfoFragment, binding: AnchorInfoBinding) : this(outer, 2)

    override fun invoke(): Unit = when (anonymousClass) {
         0 -> run {
		val targetId = outer.viewModel.anchorId
		val isRobot = outer.viewModel.userInfo?.isRobot ?: false
		val anchorType = if (isRobot) "bot" else "anchor"

		AnalyticsTracker.track(
			hashMapOf<String, Any>(
				"action" to "achorprofile_report_click",
				"anchor_id" to targetId,
				"anchor_type" to anchorType
			)
		)

		// The filler writes the anchor id under data_user_id.
		RouteNavigator.navigate(
			"/me/report", block = AnchorInfoPostcardFiller(outer, 0)
		)
	}
    1 -> run {
        //block anchor
        val targetId = outer.viewModel.anchorId

        val isRobot = outer.viewModel.userInfo?.isRobot ?: false
        val anchorType = if (isRobot) "bot" else "anchor"

        AnalyticsTracker.track(
            hashMapOf<String, Any>(
                "action" to "achorprofile_block_click",
                "anchor_id" to targetId,
                "anchor_type" to anchorType
            )
        )

        // The id is posted as a string, so anchorId 42 becomes "42", to global subscribers of
        // event_block_user.
        EventBus.with<Any>("event_block_user").postGlobal(outer.viewModel.anchorId.toString())

        val tips: String = outer.requireContext().getString(2131951768)
        showToast(tips)
    }
    else -> run {
        val info = outer.viewModel.userInfo

        val videoUrl: String = try {
            info?.videos?.map { it.url }?.run {
                if (size > 0)
                    get(0)
                else
                    ""
            } ?: ""
        } catch (ig: Throwable) {
            ""
        }


        // With no userInfo loaded, the call branch logs nothing and does not navigate.
        info?.let { item ->
            val requestId =
                UUID.randomUUID().toString()

            // The same random requestId goes to trackCall and to the call route filler.
            AnalyticsTracker.trackCall(
                "profile", item.uid, item.apStatus, requestId
            )

            val startCall = item.toCallCommon("user_call", "profile")
            val commonParams = startCall.toMap()

            val startEvent = hashMapOf<String, Any>("action" to "call_start_click")
            // The call_start_click event carries the call's map entries alongside its action key.
            startEvent.putAll(commonParams)

            AnalyticsTracker.track(startEvent)

            RouteNavigator.navigate(
                "/live/live", "profile",
                CallPostcardFiller(
                    requestId, item, startCall, 2
                )
            )
        }
    }
    }
}
