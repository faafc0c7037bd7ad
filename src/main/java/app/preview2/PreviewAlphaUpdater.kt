/*
 * Runnable that sets the preview activity's background view alpha to the given value.
 */
package app.preview2

import com.lib.common.activity.preview.PreviewActivity

class PreviewAlphaUpdater(val activity: PreviewActivity, val alpha: Float) : Runnable {
    override fun run() {
        activity.viewBinding.background.alpha = alpha
    }
}
