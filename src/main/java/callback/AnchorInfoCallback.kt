/*
 * Adds the arguments a routed page needs before it is opened, choosing the body by kind. The
 * callback takes the postcard being built, adds extras read from target, and returns that same
 * postcard.
 */
package callback

import com.alibaba.android.arouter.facade.Postcard
import com.lib.connect.MatchActivity

/**
 * One of the minifier's merged lambda classes (the app's own code): [kind] picks the body and
 * [target] is what it reads. It fills the postcard of a page opened from [target].
 * 12: the VIP dialog opened from the pairing screen (MatchActivity) gets the matched user, so its
 * pay tracking names the anchor and whether it is a bot.
 */
class AnchorInfoCallback(private val target: Any, private val kind: Int) : (Postcard) -> Any? {

    override fun invoke(postcard: Postcard): Any? {
        // Any kind other than 12 adds nothing, and the postcard is returned unchanged.
        when (kind) {
            12 -> {
                val activity = target as MatchActivity
                // The uid and robot flags are read from the activity when the route is built, so
                // they reflect the match shown at that moment.
                postcard.withString("data_uid", activity.uid)
                    .withBoolean("data_is_robot", activity.isRobot)
                    .withString("data_robot_type", activity.robotType)
            }
        }
        return postcard
    }
}
