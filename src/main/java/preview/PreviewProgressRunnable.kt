/*
 * The fragment is looked up on each run rather than held. For example, progress 0.4 keeps the
 * loading state on, while 1.0 or more turns it off.
 */
package preview

import com.lib.common.preview.PreviewActivity
import com.lib.common.preview.VideoPreviewFragment

/**
 * Shows a load progress of the previewed media (0 to 1) on [activity]: the preview keeps its
 * loading state until the progress is complete. Posted to the UI thread by its caller.
 */
class PreviewProgressRunnable(private val activity: PreviewActivity, private val progress: Float) : Runnable {
    override fun run() {
        // The screen hosts a single VideoPreviewFragment; before it is attached nothing is shown.
        val fragment = activity.supportFragmentManager.fragments
            .firstOrNull { it is VideoPreviewFragment } as VideoPreviewFragment?
        fragment?.setLoading(progress < 1f)
    }
}
