/*
 * Builds the call parameters from an AnchorBean and reports the call-start click with them. It
 * then routes to the live page with a PayRouteAction carrying the same parameters and the click
 * id.
 */
package anchoraction

import com.lib.anchor.fragment.PayRouteAction
import com.lib.common.entity.CallCommonParams
import com.lib.common.http.api.live.AnchorBean
import com.lib.common.utils.AnalyticsTracker
import router.RouteNavigator
import java.util.UUID

/**
 * Action run once the camera and microphone may be used; kind 4 (the only kind built, from the
 * anchor list) starts a video call to [anchor].
 */
class AnchorAction(private val anchor: AnchorBean, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // One id ties the click report to the call that follows it.
        val clickId = UUID.randomUUID().toString()
        val params = CallCommonParams(
            callerType = "user_call",
            callFrom = "anchorlist",
            otherUid = anchor.uid.toString(),
            target = if (anchor.isRobot) "bot" else "anchor",
            botType = anchor.botType,
            callPrice = anchor.costPer
        )
        val event = hashMapOf<String, Any>("action" to "call_start_click")
        // The map starts with the action key, and putAll then adds the parameter keys, so a
        // parameter key named action would replace it.
        event.putAll(params.toMap())
        AnalyticsTracker.track(event)
        // The same params object goes to both the report and the route, so both see identical
        // values.
        RouteNavigator.navigate("/live/live", "anchorlist", PayRouteAction(clickId, anchor, params, 0))
    }
}
