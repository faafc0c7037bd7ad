package com.lib.common.modules.live

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Service of the live module (route "/live/service", implemented by com.lib.live.LiveProvider).
 */
interface ILiveProvider : IProvider {
    /** Stops the floating camera service. */
    fun stopFloatingCamera(context: Context)
}
