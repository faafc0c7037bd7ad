/*
 * Binds a voice-message row: executeBindings reads the view model and message from the base class,
 * sets the play icon's selected state and the duration text, and passes the avatar URL to
 * loadImage, while a tap on the bubble calls the view model's changeAudio. Pending work is kept as
 * bits in mDirtyFlags, read and cleared under the object lock. invalidateAll, run from init, sets
 * bit 4, so the first pass also attaches the bubble listener.
 */
package app.ui.binding

import app.adapter.setTextIfChanged
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.lib.common.rong.message.ConversionMessage

import com.android.billingclient.api.b_2 as DensityUtil

import callback.ClickListenerCallback
import callback.ClickListenerImpl

class ConversationItemBinding2 private constructor(view: View, bindings: Array<Any?>) : ConversationItemBinding(
    null,
    view,
    bindings[2] as AppCompatImageView?,
    bindings[4] as AppCompatImageView?,
    bindings[3] as AppCompatTextView?,
    bindings[1] as LinearLayout?
), ClickListenerCallback {

    // Bit 2: message changed, bit 4: full rebind; mask 7 covers view model and message.
    @JvmField
    var mDirtyFlags: Long = -1L

    // The base class names the row's views after a plain conversation row; this row holds a
    // voice message, so here they go by what they show.
    private val playIcon get() = badgeView
    private val ivAvatar get() = avatarView
    private val tvDuration get() = contentText
    private val bubbleLayout get() = rootLayout
    private val mViewModel get() = viewModel
    private val mMessage get() = message

    @JvmField
    val mCallback1: ClickListenerImpl

    /**
     * mCallback1 must exist before invalidateAll, because the rebind it requests hands that
     * listener to the bubble.
     */
    init {
        playIcon.tag = null
        ivAvatar.tag = null
        tvDuration.tag = null
        bubbleLayout.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        setRootTag(view)
        // listeners
        mCallback1 = ClickListenerImpl(this, 1)
        invalidateAll()
    }

    constructor(view: View) : this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 5, null, null))

    /**
     * The source id is ignored because mCallback1 is this row's only listener. Without both a view
     * model and a message the tap does nothing.
     */
    override fun onClick(sourceId: Int) {
        val viewModel = mViewModel
        val message: ConversionMessage<*>? = mMessage
        if (viewModel != null && message != null) {
            viewModel.changeAudio(message)
        }
    }

    /**
     * Zeroing the flags in the same locked step means a change that arrives mid-bind sets a bit
     * again for the next pass. Example: after invalidateAll the snapshot is 4, so both 7 and 4 and
     * 6 and 4 are non-zero, and every block runs.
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
        if (bindFlags != 0L) {
            if (viewModel != null && message != null) {
                durationText = viewModel.formatAudioTime(message)
                isPlaying = viewModel.isPlaying(message)
            }
            // With bit 1 alone avatarUrl stays null, but the load below is skipped in that case
            // too, so the avatar is not cleared.
            if ((dirtyFlags and 6L) != 0L && message != null) {
                avatarUrl = message.avatarUrl
            }
        }

        if (bindFlags != 0L) {
            playIcon.isSelected = isPlaying
            tvDuration.setTextIfChanged(durationText)
        }
        if ((4L and dirtyFlags) != 0L) {
            com.android.billingclient.api.b_2.G(300, ivAvatar)
            bubbleLayout.setOnClickListener(mCallback1)
        }
        if ((dirtyFlags and 6L) != 0L) {
            DensityUtil.loadImage(ivAvatar, avatarUrl)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // The adapter sets the message and the view model on their public fields.
        return false
    }
}
