/*
 * Shows the match-success screen registered at route "/match/pair". initView sets the shared
 * showing flag and fills the title and description with userName. It starts vibration only if
 * permission is granted, and on a private main-thread scope loads both avatars in parallel before
 * registering MatchImageUpdater on the match animation. initListeners wires the two buttons and a
 * 60-second countdown, and dereferences viewBinding, so it must only run after initView has
 * inflated it. Avatar bitmaps are member state, recycled in onDestroy. The scope is cancelled in
 * finish, onDestroy and cancelScope.
 */
package com.lib.connect

import app.misc.DeferredAction
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import binding.ActivityMatchBinding
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lib.common.component.BaseActivity
import com.lib.common.kotlin_ext.inflaterFromContext
import com.lib.common.manager.ActivityStateManager
import com.lib.common.manager.VibratorManager
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.utils.CountdownTimer
import com.lib.common.utils.Bus.EventBus
import com.lib.common.utils.UserSession
import com.lib.common.utils.toFullUrl
import app.AppContext
import app.common.DebugLog
import handlers.CountdownTickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import strings.StringResources

@Route(path = "/match/pair")
class MatchActivity : BaseActivity() {
    lateinit var viewBinding: ActivityMatchBinding

    @JvmField
    @Autowired(name = "data_is_swipe")
    var isSwipe: Boolean = false

    @JvmField
    @Autowired(name = "data_position")
    var position: Int = 0

    @Autowired(name = "data_user_avatar1")
    @JvmField
    var userAvatar1: String = ""

    @Autowired(name = "data_user_avatar2")
    @JvmField
    var userAvatar2: String = ""

    @Autowired(name = "data_user_name")
    @JvmField
    var userName: String = ""

    @Autowired(name = "data_uid")
    @JvmField
    var uid: String = ""

    @Autowired(name = "data_robot_type")
    @JvmField
    var robotType: String = ""

    @Autowired(name = "data_is_robot")
    @JvmField
    var isRobot: Boolean = false

    /**
     * Null until both avatar loads complete in initView. onDestroy recycles and clears them, so
     * they must not be drawn after destruction.
     */
    var avatar1Bitmap: Bitmap? = null
    var avatar2Bitmap: Bitmap? = null
    /**
     * Not tied to the lifecycle like lifecycleScope, so each exit path cancels it explicitly.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    companion object {
        // Request code used when asking for the VIBRATE permission.
        private val defaultCode: Int = 0
    }

    override fun onPreInit() {
    }

    /**
     * After the base finish, stops any vibration and pending avatar loads. It then posts isSwipe
     * on the "event_match_pair_finish" bus, dispatched through lifecycleScope.
     */
    override fun finish() {
        super.finish()
        VibratorManager.cancelVibration()
        scope.cancel()
        EventBus.with<Any>("event_match_pair_finish").post(isSwipe, lifecycleScope)
    }

    override fun initListeners() {
        // The third argument tells the listener which view was tapped: 0 for the image and 1 for
        // the animation.
        viewBinding.actionImage.setOnClickListener(MatchBotClickListener(viewBinding.actionImage, this, 0))
        viewBinding.actionAnimation.setOnClickListener(MatchBotClickListener(viewBinding.actionAnimation, this, 1))
        // Timer bound to the activity lifecycle. 60L * 1000 = 60000 ms, after which DeferredAction
        // with tag 7 runs.
        CountdownTimer(lifecycle).apply {
            countDown = 60L * 1000
            onTick = CountdownTickListener(14)
            onFinish = { DeferredAction(this@MatchActivity, 7).invoke() }
        }.start()
    }

    override fun initView() {
        // Set before any view work and cleared first thing in onDestroy, so the flag spans the
        // whole visible life of the screen.
        ActivityStateManager.matchActivityShowing.set(true)
        viewBinding = ActivityMatchBinding.inflate(inflaterFromContext())
        setContentView(viewBinding.rootView)
        AnalyticsTracker.track(
            mapOf("action" to "match_bot_matchsuccess_pageview", "bot_id" to uid)
        )
        // Both async loads start before either await, so they download concurrently. Awaiting
        // deferred1 first only orders the assignments, and the composition listener is added after
        // both bitmaps are set.
        scope.launch {
            val deferred1 = async {
                // A value containing "/storage/emulated/" is treated as a local file path and
                // loaded as is; any other value is passed through toFullUrl first.
                loadImage(if ((userAvatar1 ?: "").contains("/storage/emulated/")) userAvatar1 else
                    userAvatar1?.let { it.toFullUrl() })
            }
            val deferred2 = async {
                loadImage(if ((userAvatar2 ?: "").contains("/storage/emulated/")) userAvatar2 else
                    userAvatar2?.let { it.toFullUrl() })
            }

            // 等待两个异步图片加载完成，并将Bitmap赋值给成员变量
            val bitmap1 = deferred1.await()
            avatar1Bitmap = bitmap1
            val bitmap2 = deferred2.await()
            avatar2Bitmap = bitmap2

            // 在主线程中设置图片到LottieDrawable中
            viewBinding.matchAnimation.addLottieOnCompositionLoadedListener(MatchImageUpdater(this@MatchActivity))
        }
        viewBinding.titleText.text =
            StringResources.format(this, R.string.is_currently_chat_voice_with, userName)
        viewBinding.descText.text =
            StringResources.format(this, R.string.can_use_diamonds_to_make_a_voice_call, userName)
        // With permission granted, any running vibration is cancelled before a new one starts.
        // Without it, only the permission request is made and nothing vibrates on this pass.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.VIBRATE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            VibratorManager.cancelVibration()
            VibratorManager.vibrate()
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.VIBRATE),
                defaultCode
            )
        }
    }

    /**
     * Always returns a bitmap and does not throw for a failed load. On success it returns an
     * immutable copy of Glide's result, using ARGB_8888 when the source has no config, so the
     * activity owns the bitmap that onDestroy recycles.
     */
    private suspend fun loadImage(imageUrl: String?): Bitmap {
        return withContext(Dispatchers.IO) {
            // Any Throwable from the load falls through to decoding the bundled default avatar.
            try {
                // 使用Glide加载图片
                Glide.with(AppContext.getContext())
                    .asBitmap()
                    .dontAnimate()
                    .error(R.drawable.icon_default_avatar)
                    .placeholder(R.drawable.icon_default_avatar)
                    .circleCrop()
                    .load(imageUrl)
                    .apply(RequestOptions().override(216, 216))
                    .submit()
                    .get()
                    .let { it.copy(it.config ?: Bitmap.Config.ARGB_8888, false) }
            } catch (e: Throwable) {
                // 加载图片失败时，使用默认头像
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.icon_default_avatar
                )
            }
        }
    }

    /**
     * Closes the screen only for request code 0 with RESULT_OK; every other result is just logged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        DebugLog.logDebug("onActivityResult====>$resultCode---$requestCode")
        if (requestCode == 0 && resultCode == RESULT_OK
        ) {
            finish()
        }
    }

    /**
     * Cancels the scope again in case finish was never called. Recycled bitmaps are then nulled so
     * no later code reuses them.
     */
    override fun onDestroy() {
        ActivityStateManager.matchActivityShowing.set(false)
        super.onDestroy()
        scope.cancel()
        avatar1Bitmap?.recycle()
        avatar1Bitmap = null
        avatar2Bitmap?.recycle()
        avatar2Bitmap = null
    }

    /** Stops the avatar loads of this screen, as its buttons do before closing it. */
    fun cancelScope() {
        scope.cancel()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Empty body without a super call: the system back action does not close this screen.
     */
    override fun onBackPressed() {

    }

}
