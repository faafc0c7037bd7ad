/*
 * Reacts to a sent gift by showing and arming the combo view when kind is 2; every other kind does
 * nothing.
 */
package gift

import android.view.View
import app.binding2.LiveRoomBinding
import app.player.ClickActionListener
import com.lib.common.entity.LiveGiftInfo
import com.lib.live.activity.ChatLiveActivity

/**
 * Called with the gift just sent, chosen by [kind]. Kind 2 (a gift sent during a call) shows the
 * combo button with the gift: tapping it while its ring runs sends the same gift again.
 */
class GiftCallback(
    private val kind: Int,
    private val binding: LiveRoomBinding,
    private val activity: ChatLiveActivity
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            2 -> {
                // The value must be a LiveGiftInfo; null or a value of another type throws here.
                val gift = value as LiveGiftInfo
                binding.comboView.apply {
                    setGiftImage(gift)
                    visibility = View.VISIBLE
                    // The listener is replaced on each call, so a tap always refers to the latest
                    // gift; the animation starts only after the view is visible and wired.
                    setOnClickListener(ClickActionListener(binding, 3, activity, gift))
                    startAnimation()
                }
            }
        }
    }
}
