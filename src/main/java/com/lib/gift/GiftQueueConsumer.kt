/*
 * Shows the next queued gift on one of two gift views, merging every queued entry with the same
 * giftId into a single display with a count. As a Function0<Unit> it can be passed wherever a ()
 * -> Unit is expected. Kind 0 drives giftView1 and every other kind drives giftView2. The queue is
 * shared through the provider, so each run removes everything it displays.
 */
package com.lib.gift

import app.common.DebugLog
import app.databinding.StaticGiftBinding
import com.lib.common.entity.LiveGiftInfo

class GiftQueueConsumer(
    private val provider: GiftProvider,
    private val binding: StaticGiftBinding,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                val queue = provider.giftQueue
                // pollFirst returns null on an empty queue, in which case nothing is shown.
                val current = queue.pollFirst()
                if (current != null) {
                    val up = ArrayList<LiveGiftInfo>()
                    for (it in queue) {
                        if (it.giftId == current.giftId) {
                            up.add(it)
                        }
                    }
                    // Matches are collected first and removed after the loop, so the queue is not
                    // changed while it is being iterated. For a queue of [A, B, A, A], current is
                    // A, up holds two A's, the queue keeps [B] and cnt is 3.
                    queue.removeAll(up)
                    // The count includes the polled entry itself.
                    val cnt = up.size + 1
                    binding.giftView1.updateView(current, cnt)
                    binding.giftView1.showGift()
                    binding.giftView1.showGiftCountAnim(0)
                }
            }

            else -> {
                val queue = provider.giftQueue
                DebugLog.logDebug("createStaticGiftView: 333 " + " " + queue.size)
                val current = queue.pollFirst()
                if (current != null) {
                    val up = ArrayList<LiveGiftInfo>()
                    for (it in queue) {
                        if (it.giftId == current.giftId) {
                            up.add(it)
                        }
                    }
                    queue.removeAll(up)
                    val cnt = up.size + 1
                    binding.giftView2.updateView(current, cnt)
                    binding.giftView2.showGift()
                    binding.giftView2.showGiftCountAnim(0)
                }
            }
        }
    }
}
