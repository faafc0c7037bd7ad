package com.lib.im.popup

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.ui.binding.PopupRecordAudioStateBinding
import com.lib.im.ImChatActivity
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.p0_2
import kotlinx.coroutines.n0_2
import razerdp.basepopup.BasePopupWindow

class RecordAudioStatePopup(
    activity: ImChatActivity,
    recordAudioState: p0_2
) : BasePopupWindow(activity) {

    @JvmField
    val recordAudioState: StateFlow<*> = recordAudioState

    @JvmField
    val binding: PopupRecordAudioStateBinding = PopupRecordAudioStateBinding.inflate(LayoutInflater.from(activity))

    init {
        // The task is stored either way; it only runs here when d is already set.
        val initTask = n0_2(this, 4, binding.anchorView, false)
        l = initTask
        // The setup only runs now when the popup already has its activity
        if (d != null) {
            initTask.run()
        }

        // The popup is placed beside its anchor and aligned to its top.
        c.apply {
            w = GravityMode.ALIGN_TO_ANCHOR_SIDE
            x = GravityMode.RELATIVE_TO_ANCHOR
            y = Gravity.TOP
        }
    }

    override fun f(contentView: View) {
        // Without d, the content view is left unbound.
        val activity = d ?: return

        // Bound values are lifecycle-aware only when the activity is a LifecycleOwner.
        if (activity is LifecycleOwner) {
            binding.lifecycleOwner = activity
        }
        // This popup is exposed to the layout as audioStatePopup.
        binding.audioStatePopup = this

        binding.e()
    }
}
