/*
 * Quick-call screen that asks for the permissions listed by NotificationPermissionHelper and
 * starts an anchor match through QuickModeViewModel whenever it becomes visible. onStart starts
 * the match, and onStop clears matchRequest and sends a cancel request for the current user, so
 * returning to the screen starts a new match. The screen stays awake only while resumed. The back
 * key and a "live_end_answer" bus event both lead to finish().
 */
package com.lib.live.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.WindowManager
import androidx.activity.viewModels
import com.alibaba.android.arouter.launcher.ARouter
import app.common.DebugLog
import app.binding2.HeaderPanelBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.lib.base.ext.ioScope
import com.lib.common.component.BaseActivity
import com.lib.common.http.API
import com.lib.common.http.api.live.isQuickMode
import com.lib.common.http.api.live.matchRequest
import com.lib.common.modules.faceu.IFaceUProvider
import com.lib.common.utils.Bus.EventBus
import com.lib.common.utils.NotificationPermissionHelper
import com.lib.common.utils.CommonParams
import com.lib.common.utils.UserSession
import com.lib.connect.ProviderFactory
import com.lib.live.R
import com.lib.live.viewmodel.QuickModeViewModel
import io.agora.rtc2.RtcEngine
import kotlinx.coroutines.launch
import permission.PermissionRequester

@Route(path = "/live/quick_mode")
class QuickModeActivity : BaseActivity() {

    companion object {
        const val defaultCode = 0
    }

    override fun onSetup() {
    }

    override fun finish() {
        // super.finish() runs first, and then the preview stop and provider release follow. A null
        // RTC engine or an unregistered face provider just skips its step.
        super.finish()
        getRtcEngine()?.stopPreview()
        (ARouter.getInstance().navigation(IFaceUProvider::class.java) as IFaceUProvider?)?.release()
    }

    private val viewModel: QuickModeViewModel by viewModels()

    private var countdown = 10

    /**
     * The engine is built by a ProviderFactory(15) initializer on first access, and getRtcEngine
     * casts it to a nullable RtcEngine.
     */
    private val rtcEngine by lazy(ProviderFactory(15))

    fun getRtcEngine(): RtcEngine? {
        return rtcEngine as RtcEngine?
    }

    private val binding: HeaderPanelBinding by lazy {
        HeaderPanelBinding.inflate(layoutInflater)
    }

    @JvmName("headerPanelBinding")
    fun getBinding(): HeaderPanelBinding {
        return binding
    }

    private val extra: Bundle? by lazy {
        intent.extras
    }

    override fun loadData() {
        getBinding()
    }

    override fun initView() {
        setContentView(getBinding().root)
        DebugLog.logDebug("QuickModeActivity_log  --> rtcEngine = " + getRtcEngine())
        getBinding().headerBar.apply {
            this.setOnBackClickListener {
                finish()
            }
            setTitle(R.string.str_quick_call)
            setLeftIcon(R.drawable.ic_close)
            setTitleColor(R.color.white)
        }

        PermissionRequester(this).apply {
            setPermissions(NotificationPermissionHelper.requiredPermissions)
            // Permission results go to QuickModePermissionListener, which holds this activity.
            setListener(QuickModePermissionListener(this@QuickModeActivity))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.with<Any>("live_end_answer").register(this) {
            finish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Only the back key clears isQuickMode. Returning false reports the key as
                // unhandled, after finish() has already been called.
                isQuickMode.set(false)
                finish()
                false
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    override fun onPause() {
        super.onPause()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so each return to the foreground issues a new match request, with
        // QuickModeCallback kind 0 receiving the result.
        viewModel.anchorMatchCall(QuickModeCallback(this, 0))
    }

    override fun onStop() {
        super.onStop()
        val uid = UserSession.getUser().uid
        // matchRequest is cleared at once. The cancel call runs later on ioScope with the uid read
        // beforehand, and runCatching discards any failure.
        matchRequest.set(false)
        ioScope.launch {
            runCatching {
                API.anchorMatchCancel(
                    CommonParams.buildRequestBody(
                        mapOf("UID" to uid)
                    )
                )
            }
        }
    }

}
