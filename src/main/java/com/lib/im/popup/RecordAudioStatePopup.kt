package com.lib.im.popup

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.ui.binding.AudioStateBinding
import com.lib.im.ImChatActivity
import com.lib.im.viewmodel.ChatState
import kotlinx.coroutines.flow.StateFlow
import razerdp.basepopup.BasePopupWindow

class RecordAudioStatePopup(
    activity: ImChatActivity,
    recordAudioState: StateFlow<ChatState>
) : BasePopupWindow(activity) {

    @JvmField
    val audioStateFlow: StateFlow<ChatState> = recordAudioState

    @JvmField
    val binding: AudioStateBinding = AudioStateBinding.inflate(LayoutInflater.from(activity))

    init {
        // The task is stored either way; it only runs here when the context is already set.
        // The setup only runs now when the popup already has its activity
        setContentView(binding.root)

        // The popup is placed beside its anchor and aligned to its top.
        setPopupGravityMode(GravityMode.ALIGN_TO_ANCHOR_SIDE, GravityMode.RELATIVE_TO_ANCHOR)
        setPopupGravity(Gravity.TOP)
    }

    override fun onViewCreated(contentView: View) {
        // Without a context, the content view is left unbound.
        val activity = context ?: return

        // Bound values are lifecycle-aware only when the activity is a LifecycleOwner.
        if (activity is LifecycleOwner) {
            binding.lifecycleOwner = activity
        }
        // This popup is exposed to the layout as audioStatePopup.
        binding.audioStatePopup = this

        binding.executePendingBindings()
    }
}
