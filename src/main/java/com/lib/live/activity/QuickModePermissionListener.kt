/*
 * Once permissions are answered, finishes the activity if any was denied; otherwise it sets up the
 * quick-mode camera preview on the activity's RTC engine. It reuses a TextureView already in
 * contentFrame or creates one, then binds it as the local video canvas for the current user id. It
 * then sets up live broadcasting as broadcaster at 1920x1080, 15 fps, fixed portrait, routes audio
 * to the speaker and starts the preview. Each engine step is skipped when getRtcEngine returns
 * null.
 */
package com.lib.live.activity

import android.view.TextureView
import android.widget.FrameLayout
import com.lib.common.utils.UserSession
import app.common.DebugLog
import io.agora.rtc2.ClientRoleOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.video.VideoCanvas
import io.agora.rtc2.video.VideoEncoderConfiguration
import permission.PermissionResultListener

class QuickModePermissionListener(private val activity: QuickModeActivity) :
    PermissionResultListener{
    override fun onPermissionResult(
        permissions: ArrayList<String>,
        all: Boolean
    ) {
        if (!all) {
            activity.finish()
            return
        }
        val uid = UserSession.getCurrentUid()
        val localLayout = activity.getBinding().contentFrame
        // 创建 TextureView 并添加到容器中
        val surfaceView = if (localLayout.childCount == 0) {
            // If CreateTextureView returns null, no view is added and the canvas setup below is
            // skipped.
            RtcEngine.CreateTextureView(localLayout.context)?.also {
                localLayout.addView(it, FrameLayout.LayoutParams(-1, -1))
            }
        } else {
            // Only the first child is reused, and it must be a TextureView or this cast throws.
            localLayout.getChildAt(0) as TextureView
        }
        surfaceView?.also { view ->
            activity.getRtcEngine()?.also { engine ->
                engine.setupLocalVideo(VideoCanvas(
                    view,
                    VideoCanvas.RENDER_MODE_HIDDEN,
                    uid)
                )
                // Hidden render mode fills the view by cropping, and mirroring is turned off for
                // the local view.
                engine.setLocalRenderMode(
                    Constants.RENDER_MODE_HIDDEN,
                    Constants.VIDEO_MIRROR_MODE_DISABLED
                )
            }
        }

        activity.getRtcEngine()?.also { engine ->
            engine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
            engine.setClientRole(
                Constants.CLIENT_ROLE_BROADCASTER,
                ClientRoleOptions().apply {
                    audienceLatencyLevel = Constants.AUDIENCE_LATENCY_LEVEL_LOW_LATENCY
                }
            )
            engine.setVideoEncoderConfiguration(
                VideoEncoderConfiguration(
                    VideoEncoderConfiguration.VD_1920x1080,
                    VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                    0,
                    VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
                )
            )
            engine.setDefaultAudioRoutetoSpeakerphone(true)
        }

        activity.getRtcEngine()?.also { it.startPreview() }

        DebugLog.logDebug("QuickModeActivity_log  --> rtcEngine = ${activity.getRtcEngine()}")
    }

}
