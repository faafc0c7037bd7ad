/*
 * Registers at router path "/live/service" as the live module's provider; init does nothing, and
 * stopFloatingCamera stops FloatingCameraXService through the given context.
 */
package com.lib.live

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.lib.common.modules.live.ILiveProvider
import com.lib.live.service.FloatingCameraXService

@Route(path = "/live/service")
class LiveProvider : ILiveProvider {
    override fun init(context: Context) {
    }

    override fun stopFloatingCamera(context: Context) {
        context.stopService(Intent(context, FloatingCameraXService::class.java))
    }
}
