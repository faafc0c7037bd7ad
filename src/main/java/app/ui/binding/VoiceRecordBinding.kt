/*
 * Binds the chat screen's voice-input area to ImChatViewModel. executeBindings reads the current
 * ChatState from playStateFlow and uses it to set the divider's visibility, titleView's
 * background, selected state and hint text, and the flags for titleView and inputLayout. Taps go
 * through onClick by source id: 1 reports a notification-open event with the current user's data,
 * and 2 asks the view model for record permission. mDirtyFlags gathers bit 1 from onFieldChange,
 * bit 2 from setViewModel and bit 4 from invalidateAll, all under one lock, and a single
 * executeBindings pass consumes them.
 */
package app.ui.binding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.imageview.ShapeableImageView
import com.lib.common.http.api.login.UserInfo
import com.lib.common.utils.NotificationPermissionHelper
import com.lib.common.utils.PermissionUtils.OpenNotificationType
import com.lib.im.viewmodel.ChatState
import com.lib.im.viewmodel.ErrorChatState
import com.lib.im.viewmodel.Recording
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import callback.ClickListenerCallback
import callback.ClickListenerImpl
import app.gesture.DirtyListener
import app.gesture.TouchListenerImpl
import androidx.core.content.ContextCompat
import app.adapter.setTextIfChanged
import androidx.databinding.ViewDataBinding
import com.lib.im.viewmodel.ImChatViewModel

import kotlinx.coroutines.flow.StateFlow

/**
 * Twenty-four slots are mapped. Slot 0 is the root, slot 3 is kept as mboundView3, and
 * sViewsWithIds places the views it finds by id into slots 7 to 23.
 */
class VoiceRecordBinding private constructor(view: View, bindings: Array<Any?>) : ChatFragmentBinding(
    null,
    view,
    bindings[18] as LinearLayout?,
    bindings[21] as EditText?,
    bindings[4] as LinearLayout?,
    bindings[6] as AppCompatTextView?,
    bindings[5] as View?,
    bindings[10] as ShapeableImageView?,
    bindings[8] as ImageView?,
    bindings[22] as LottieAnimationView?,
    bindings[19] as ImageView?,
    bindings[14] as ImageView?,
    bindings[1] as ConstraintLayout?,
    bindings[2] as AppCompatTextView?,
    bindings[16] as RecyclerView?,
    bindings[15] as SmartRefreshLayout?,
    bindings[11] as TextView?,
    bindings[13] as TextView?,
    bindings[9] as ConstraintLayout?,
    bindings[17] as ImageView?,
    bindings[12] as View?,
    bindings[23] as FrameLayout?
), ClickListenerCallback, DirtyListener {

    companion object {
        /**
         * Keys are view resource ids and values are slot indexes in the array that mapBindings
         * fills. The map is shared by every instance and filled once when the class loads.
         */
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(2131363014, 7)
            sViewsWithIds.put(2131362248, 8)
            sViewsWithIds.put(2131363143, 9)
            sViewsWithIds.put(2131362247, 10)
            sViewsWithIds.put(2131362808, 11)
            sViewsWithIds.put(2131363150, 12)
            sViewsWithIds.put(2131362809, 13)
            sViewsWithIds.put(2131362253, 14)
            sViewsWithIds.put(2131362641, 15)
            sViewsWithIds.put(2131362625, 16)
            sViewsWithIds.put(2131363144, 17)
            sViewsWithIds.put(2131361914, 18)
            sViewsWithIds.put(2131362250, 19)
            sViewsWithIds.put(2131362375, 20)
            sViewsWithIds.put(2131362083, 21)
            sViewsWithIds.put(2131362249, 22)
            sViewsWithIds.put(2131363200, 23)
        }
    }

    // Bit 1: record state flow changed, bit 4: full rebind.
    @JvmField
    var mDirtyFlags: Long = -1L

    @JvmField
    val mboundView3: ImageView

    /**
     * Id 2 is set on mboundView3, and onClick routes it to requestRecordPermission.
     */
    @JvmField
    val mCallback2: ClickListenerImpl

    @JvmField
    val mTouchCallback: TouchListenerImpl

    /**
     * Id 1 is handed to F together with bottomLayout, and onClick routes it to the
     * notification-open report.
     */
    @JvmField
    val mCallback1: ClickListenerImpl

    /**
     * The listeners are built before invalidateAll, so the rebind it requests has them to attach.
     */
    init {
        bindings[20] as FrameLayout?
        bindings[7] as ConstraintLayout?
        dividerView.tag = null
        titleView.tag = null
        inputLayout.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        mboundView3 = bindings[3] as ImageView
        mboundView3.tag = null
        bottomLayout.tag = null
        nameView.tag = null
        setRootTag(view)
        // listeners
        mCallback2 = ClickListenerImpl(this, 2)
        mTouchCallback = TouchListenerImpl(this)
        mCallback1 = ClickListenerImpl(this, 1)
        invalidateAll()
    }

    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 24, null, sViewsWithIds))

    /**
     * Id 1 reports only when uidState, currentAudioFlow and its UserInfo are all present, and a
     * missing one makes the tap do nothing. Ids other than 1 and 2 are ignored.
     */
    override fun onClick(sourceId: Int) {
        if (sourceId != 1) {
            if (sourceId == 2) {
                val viewModel = mViewModel
                if (viewModel != null) {
                    viewModel.requestRecordPermission()
                }
            }
        } else {
            val viewModel = mViewModel
            if (viewModel != null) {
                val uidState = viewModel.uidState
                if (uidState != null) {
                    val source = uidState.value
                    val userFlow = viewModel.currentAudioFlow
                    if (userFlow != null) {
                        // The flow's value must be a UserInfo or null, because any other type
                        // throws on this cast.
                        val userInfo = userFlow.value as UserInfo?
                        if (userInfo != null) {
                            val userType = userInfo.userType
                            val botType = userInfo.botType
                            val realAnchorId = userInfo.realAnchorId.toString()
                            NotificationPermissionHelper.reportNotificationOpen(
                                OpenNotificationType.IM_PAGE,
                                source,
                                userType,
                                botType,
                                realAnchorId
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Bits 1, 2 and 4 all fall in mask 7, so a flow update, a new view model or a full rebind each
     * recompute the state. Only bit 4 attaches listeners.
     */
    override fun executeBindings() {
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val viewModel = mViewModel
        val stateFlags = 7L and dirtyFlags
        var drawable: Drawable? = null
        val showCancel: Boolean
        val isRecording: Boolean
        val hintText: String?
        val showRecord: Boolean
        if (stateFlags != 0L) {
            val playStateFlow = viewModel?.playStateFlow
            // This runs on every recompute, with a null flow when there is no view model, and
            // always before the flow's value is read on the next line.
            androidx.databinding.g_2.b(this, playStateFlow)
            val state = playStateFlow?.value as ChatState?
            if (state != null) {
                // An error state shows the cancel view only while errorFinish is false. A finished
                // error counts as no cancel, so showRecord becomes true.
                showCancel = state is ErrorChatState && !state.errorFinish
                isRecording = state is Recording
            } else {
                showCancel = false
                isRecording = false
            }
            // With no view model, drawable and hintText both stay null, and both are still written
            // to titleView below.
            if (viewModel != null) {
                val recording = state is Recording
                val context = root.context
                drawable = if (recording) {
                    if ((state as Recording).hover) {
                        ContextCompat.getDrawable(context, 2131099749)
                    } else {
                        ContextCompat.getDrawable(context, 2131099792)
                    }
                } else {
                    ContextCompat.getDrawable(context, 2131099776)
                }
                val textContext = root.context
                hintText = if (recording) {
                    val recordState = state as Recording
                    if (recordState.hover) {
                        // Elapsed recording time as mm:ss
                        val seconds = recordState.duration
                        val template = textContext.getString(2131952312)
                        String.format(template, String.format("%02d:%02d", seconds / 60L, seconds % 60L))
                    } else {
                        textContext.getString(2131952311)
                    }
                } else {
                    textContext.getString(2131951922)
                }
            } else {
                hintText = null
            }
            // showRecord is the inverse of showCancel, so the divider and the titleView and
            // inputLayout flags below are driven by opposite values.
            showRecord = !showCancel
        } else {
            // Kotlin needs these vals assigned on every path. The values from this branch are
            // never written to views, because the view block checks the same mask.
            showRecord = false
            showCancel = false
            isRecording = false
            hintText = null
        }

        if (stateFlags != 0L) {
            dividerView.visibility = if (showCancel) View.VISIBLE else View.INVISIBLE
            com.android.billingclient.api.b_2.o(titleView, showRecord)
            titleView.isSelected = isRecording
            titleView.background = drawable
            titleView.setTextIfChanged(hintText)
            com.android.billingclient.api.b_2.o(inputLayout, showRecord)
            mboundView3.isSelected = showRecord
        }
        // This block runs on bit 4 only, so a state change alone does not reattach the touch and
        // click listeners or repeat the G and F calls.
        if ((dirtyFlags and 4L) != 0L) {
            com.android.billingclient.api.b_2.G(150, titleView)
            titleView.setOnTouchListener(mTouchCallback)
            com.android.billingclient.api.b_2.G(150, inputLayout)
            mboundView3.setOnClickListener(mCallback2)
            com.android.billingclient.api.b_2.F(bottomLayout, mCallback1)
            com.android.billingclient.api.b_2.G(16, nameView)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * This replaces the bits with 4. Because 4 falls in mask 7 as well as the listener check,
     * every block runs on the next pass.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L
        }
        requestRebind()
    }

    /**
     * Only local field 0 with field id 0 sets bit 1 and returns true, which leads the library to
     * request a rebind. Every other combination returns false. The cast throws if the observed
     * object is neither a StateFlow nor null.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        var changed = false
        if (localFieldId != 0) {
            return false
        }
        obj as StateFlow<*>?
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
                changed = true
            }
        }
        return changed
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // The only variable is the view model, set through setViewModel; no other id is known here.
        return false
    }

    /**
     * Or-ing in bit 2 keeps any pending bits. Bit 2 falls in mask 7, so the next pass recomputes
     * the state from the new view model's flow.
     */
    override fun setViewModel(viewModel: ImChatViewModel?) {
        mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
        }
        requestRebind()
    }
}
