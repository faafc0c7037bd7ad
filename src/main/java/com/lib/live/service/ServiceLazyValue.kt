/*
 * Computes a value by kind for the service: 0 reads whether the animator duration scale is exactly
 * 1.0, 1 gets the WindowManager, 2 builds the overlay layout params, any other kind stops the
 * service.
 */
package com.lib.live.service

import android.app.Service
import android.graphics.PixelFormat
import android.provider.Settings
import android.view.Gravity
import android.view.WindowManager

// kind 0: animator scale check, 1: window manager, 2: overlay layout params, other: stop the service
class ServiceLazyValue(
    private val kind: Int, private val service: FloatingCameraXService
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        // A missing setting falls back to 0.0, giving false.
        0 -> Settings.Global.getFloat(
            service.contentResolver,
            android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 0.0f
        ) == 1.0f

        1 -> service.getSystemService(Service.WINDOW_SERVICE) as WindowManager

        // Same sizing as the service's layoutParams: 40% width by 30% height, e.g. 1080x2400 gives
        // 432x720; TYPE_APPLICATION_OVERLAY from Android O, TYPE_TOAST before.
        2 -> {
            val dm = service.applicationContext.resources.displayMetrics
            val width = dm.widthPixels
            val height = dm.heightPixels
            val type = if (android.os.Build.VERSION.SDK_INT
                >= android.os.Build.VERSION_CODES.O
            ) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            else WindowManager.LayoutParams.TYPE_TOAST

            WindowManager.LayoutParams(
                (width * 0.4f).toInt(), (height * 0.3f).toInt(), type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
            ).apply {
                gravity = Gravity.START
                x = 0
                y = 0
            }
        }

        else -> service.stopSelf()
    }

}
