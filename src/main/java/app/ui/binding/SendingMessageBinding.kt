/*
 * Binds a voice-message row that also shows send progress. Besides the play icon, duration and
 * avatar, executeBindings reads from the message whether it is still sending, its status text and
 * a tint for the status view. Whenever bits 2 or 4 are set, isSending and notSending are
 * opposites, so the progress bar and the status text always get opposite flags. Flag handling
 * matches the plain row: bits are read and cleared under the lock, and bit 4 from invalidateAll
 * triggers the one-time listener setup.
 */
package app.ui.binding

import app.adapter.setTextIfChanged
import android.content.res.ColorStateList
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.lib.common.rong.message.ConversionMessage

import com.android.billingclient.api.b_2 as DensityUtil

import callback.ClickListenerCallback
import callback.ClickListenerImpl

/**
 * Seven slots come from mapBindings. Slot 0 is the root ConstraintLayout and the rest go to the
 * base class. A view of another type in any slot throws ClassCastException on its cast.
 */
class SendingMessageBinding private constructor(view: View, bindings: Array<Any?>) : ConversationMessageBinding(
    null,
    view,
    bindings[4] as AppCompatImageView?,
    bindings[6] as AppCompatImageView?,
    bindings[5] as AppCompatTextView?,
    bindings[3] as LinearLayout?,
    bindings[1] as ProgressBar?,
    bindings[2] as AppCompatTextView?
), ClickListenerCallback {

    // Bit 2: message changed, bit 4: full rebind; mask 7 covers view model and message.
    @JvmField
    var mDirtyFlags: Long = -1L

    // The base class names the row's views after a plain conversation row; this row holds a
    // voice message, so here they go by what they show.
    private val playIcon get() = statusIcon
    private val ivAvatar get() = avatar
    private val tvDuration get() = nameText
    private val bubbleLayout get() = contentLayout
    private val sendingProgress get() = progressBar
    private val tvStatus get() = timeText
    private val mViewModel get() = viewModel
    private val mMessage get() = message

    @JvmField
    val mCallback1: ClickListenerImpl

    init {
        playIcon.tag = null
        ivAvatar.tag = null
        tvDuration.tag = null
        bubbleLayout.tag = null
        sendingProgress.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        tvStatus.tag = null
        setRootTag(view)
        // listeners
        mCallback1 = ClickListenerImpl(this, 1)
        invalidateAll()
    }

    constructor(view: View) : this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 7, null, null))

    override fun onClick(sourceId: Int) {
        val viewModel = mViewModel
        val message: ConversionMessage<*>? = mMessage
        if (viewModel != null && message != null) {
            viewModel.changeAudio(message)
        }
    }

    /**
     * The flags are snapshotted and cleared under the lock, so a change that arrives during
     * binding is picked up on the next pass.
     */
    override fun executeBindings() {
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val viewModel = mViewModel
        val message: ConversionMessage<*>? = mMessage
        val bindFlags = 7L and dirtyFlags
        var durationText: String? = null
        var isPlaying = false
        var avatarUrl: String? = null
        var isSending = false
        var notSending = false
        var messageBgTint = 0
        var statusContent: CharSequence? = null
        if (bindFlags != 0L) {
            if (viewModel != null && message != null) {
                durationText = viewModel.formatAudioTime(message)
                isPlaying = viewModel.isPlaying(message)
            }
            // With no message, isSending stays false so notSending is true, the tint stays 0 and
            // the status text stays null. These values are still written below, because that block
            // checks the same bits.
            if ((dirtyFlags and 6L) != 0L) {
                if (message != null) {
                    isSending = message.isSending
                    avatarUrl = message.avatarUrl
                    messageBgTint = message.messageBgTint(root.context)
                    statusContent = message.messageStatusContent(root.context)
                }
                notSending = !isSending
            }
        }

        if (bindFlags != 0L) {
            playIcon.isSelected = isPlaying
            tvDuration.setTextIfChanged(durationText)
        }
        // This block runs on bit 4 only, so the calls on the avatar and status view and the bubble
        // listener repeat only after invalidateAll.
        if ((4L and dirtyFlags) != 0L) {
            com.android.billingclient.api.b_2.G(300, ivAvatar)
            bubbleLayout.setOnClickListener(mCallback1)
            com.android.billingclient.api.b_2.G(300, tvStatus)
        }
        if ((dirtyFlags and 6L) != 0L) {
            DensityUtil.loadImage(ivAvatar, avatarUrl)
            com.android.billingclient.api.b_2.o(sendingProgress, isSending)
            com.android.billingclient.api.b_2.o(tvStatus, notSending)
            tvStatus.setTextIfChanged(statusContent)
            // View.setBackgroundTintList exists from API 21, so older builds skip the tint.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 21) {
                tvStatus.backgroundTintList = ColorStateList.valueOf(messageBgTint)
            }
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * This assigns 4 rather than or-ing it in. No pending work is lost, because bit 4 makes every
     * block in executeBindings run.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L
        }
        requestRebind()
    }

    /**
     * No observable fields are tracked here, so this never requests a rebind.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // The adapter sets the message and the view model on their public fields.
        return false
    }
}
