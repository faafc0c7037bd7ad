/*
 * Inflates a camera preview layout into this ConstraintLayout, exposes its PreviewView, and lets
 * callers toggle a no-face group and set status text; tapping the cover image finishes the host
 * Activity.
 */
package com.lib.live.widget

import app.common.utils.setVisibleOrGone
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.CameraPreviewBinding
import com.lib.common.kotlin_ext.inflaterFromView

class MiniFaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        const val TAG = "MiniFaceView"
    }

    /**
     * Property initializers run before the init block, so the binding exists when init reads
     * coverImage.
     */
    private val viewBinding: CameraPreviewBinding =
        CameraPreviewBinding.inflate(inflaterFromView(), this)
    val cameraXPreviewView: PreviewView
        get() = viewBinding.viewCameraPreview


    init {
        val coverImage = viewBinding.coverImage
        // The safe cast makes the tap do nothing when the context is not an Activity, for example
        // a wrapped context.
        coverImage.setOnClickListener {
            // Clicking the cover closes the hosting screen
            (context as? Activity)?.finish()
        }
    }

    fun setNoFaceVisible(visible: Boolean) {
        viewBinding.groupNoFace.setVisibleOrGone(visible)
    }

    fun updateCountDown(text: String) {
        viewBinding.statusText.text = text
    }

}
