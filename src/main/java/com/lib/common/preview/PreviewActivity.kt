/*
 * Hilt-enabled activity whose createFragment override returns a new VideoPreviewFragment for the
 * base class to use.
 */
package com.lib.common.preview

import androidx.fragment.app.Fragment
import com.lib.common.component.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PreviewActivity: BaseActivity() {

    override fun createFragment(): Fragment = VideoPreviewFragment()
}
