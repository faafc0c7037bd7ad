/*
 * Returns, by kind, either a newly inflated AnchorInfoPanelBinding (kind 0) or the result of
 * finishing the activity (any other kind).
 */
package com.lib.mine.activity

import com.lib.common.kotlin_ext.inflaterFromContext
import app.ui.binding3.AnchorInfoPanelBinding

class AlbumPreviewAction(private val activity: AlbumPreviewActivity, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> AnchorInfoPanelBinding.inflate(activity.inflaterFromContext())
        else -> activity.finish()
    }
}
