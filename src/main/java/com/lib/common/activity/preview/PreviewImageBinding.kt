/*
 * Inflates one layout and looks up its two views once, so callers reach them as fields instead of
 * repeating the lookups.
 */
package com.lib.common.activity.preview

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.lib.common.R

/** Views of the image preview (layout ui1_activity_preview_image): the dark background and the image. */
class PreviewImageBinding private constructor(
    private val rootView: FrameLayout,
    val background: View,
    val content: ImageView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PreviewImageBinding =
            bind(inflater.inflate(R.layout.ui1_activity_preview_image, null, false))

        @JvmStatic
        fun bind(root: View): PreviewImageBinding = PreviewImageBinding(
            root as FrameLayout,
            root.findViewById(R.id.ui1_preview_background),
            root.findViewById(R.id.ui1_preview_content)
        )
    }
}
