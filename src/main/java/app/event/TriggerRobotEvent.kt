package app.event

/**
 * Posted on "event_trigger_robot" when a screen asks for a robot to reach out to the user:
 * [uid] is the peer, [index] the robot slot of the source screen, [msg] an optional text.
 */
data class TriggerRobotEvent(
    val uid: String,
    val index: Int,
    val msg: String?
)
