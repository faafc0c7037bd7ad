/*
 * Collects one of two flows depending on kind, reading its captured first and second values
 * differently for each. Kind 0 treats first as the anchor's UserInfo and second as the anchor id,
 * and it sends an analytics event whenever true is emitted. Other kinds treat first as a Ref
 * holding the last handled ChatState and second as the ImChatActivity. On Recording they show the
 * recording popup; on ErrorChatState they dismiss it and toggle the keyboard.
 */
package com.lib.im

import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.lib.common.http.api.login.UserInfo
import com.lib.common.utils.AnalyticsTracker
import com.lib.im.viewmodel.ChatState
import com.lib.im.viewmodel.ErrorChatState
import com.lib.im.viewmodel.Recording
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import razerdp.basepopup.BasePopupWindow

class ImStatusCollector(
    private val kind: Int,
    private val first: Any?,
    private val second: Any,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val isShowing = value as Boolean
                if (isShowing) {
                    val userInfo = first as UserInfo
                    val isRobot = userInfo.isRobot
                    val type = if (isRobot) "robot" else "anchor"
                    val map = hashMapOf(
                        "action" to "push_notification_open_im_show",
                        "anchor_id" to second as String,
                        "type" to type,
                    )
                    // Robot anchors get two extra keys, bot_type and real_anchor_id, on top of the
                    // three shared ones.
                    if (isRobot) {
                        map["bot_type"] = userInfo.botType
                        map["real_anchor_id"] =
                            userInfo.realAnchorId.toString()
                    }
                    AnalyticsTracker.track(map)
                }
            }

            else -> {
                val status = value as ChatState
                val last = first as Ref.ObjectRef<Any?>
                // The ref persists across emissions, so a state equal to the previous one is
                // skipped. The popup is then not re-shown and the keyboard is not re-toggled.
                if (last.element != status) {
                    last.element = status
                    val act = second as ImChatActivity

                    when (status) {
                        is Recording -> {
                            if (!act.recordAudioStatePopup.value.isShowing) {
                                val popup: BasePopupWindow = act.recordAudioStatePopup.value
                                val binding = act.binding
                                // Anchor the popup to the container, shifted up by its distance from the screen bottom
                                val screenHeight = ScreenUtils.getScreenHeight()
                                val anchor: View? = binding.containerLayout
                                // For example, a 2000 px screen and a container top of 1500 give
                                // an offsetY of -500. With no anchor, the top counts as 0, giving
                                // -2000.
                                val offsetY = -(screenHeight - (anchor?.top ?: 0))
                                val helper = popup
                                helper.setOffsetY(offsetY)
                                val withAnchor = anchor != null
                                if (!withAnchor) {
                                    // Flag 0x200 is cleared without an anchor and set with one.
                                    // (showPopupWindow clears the anchor flag)
                                } else {
                                    // (showPopupWindow sets the anchor flag)
                                }
                                if (withAnchor) {
                                    val gravity = helper.popupGravity
                                    // Gravity is replaced only when it is 0 or -1 and an anchor
                                    // exists; any other gravity set earlier is kept.
                                    if (gravity == 0 || gravity == -1) {
                                        helper.setPopupGravity(80)
                                    }
                                }
                                popup.showPopupWindow(anchor)
                            }
                        }

                        is ErrorChatState -> {
                            if (act.recordAudioStatePopup.value.isShowing)
                                act.recordAudioStatePopup.value.dismiss(true)
                            // The keyboard reopens only when both show and errorFinish are false;
                            // if either is true, it is hidden.
                            if (!status.show && !status.errorFinish) {
                                KeyboardUtils.showSoftInput(act.binding.inputField)
                            } else {
                                KeyboardUtils.hideSoftInput(act.binding.inputField)
                            }
                        }
                    }
                }
            }
        }
    }


}
