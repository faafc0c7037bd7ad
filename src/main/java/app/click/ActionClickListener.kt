package app.click

import com.selretor.meet.R
import com.lib.common.kotlin_ext.showToast
import shared.ItemListReceiver
import shared.ResultContract
import folders.FolderPanel
import app.player.MediaViewHolder
import dialogs.PopupDialog
import app.binding.SignDialogBindingImpl
import app.ui.binding2.PlayerPreviewBindingImpl
import app.ui.binding3.InputFieldBindingImpl
import util.DimenUtils
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.viewmodel.CommonViewModel
import com.lib.connect.dialog.DialogCallback
import com.facebook.FacebookException
import com.facebook.share.widget.ShareButtonBase
import androidx.media3.exoplayer.v_2
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Message
import android.view.View
import results.RegistryOwner
import kotlin.jvm.internal.Ref
import share.CollectionGate
import share.AppCall

/**
 * Click listener whose action on [target] is selected by [kind].
 */
class ActionClickListener(val target: Any?, val kind: Int) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val button = target as ShareButtonBase
                button.callExternalOnClickListener(view)
                val dialog = button.dialog
                val shareContent = button.shareContent
                // Mode handlers are created lazily on first click and reused afterwards.
                if (dialog.modeHandlers == null) {
                    dialog.modeHandlers = dialog.createModeHandlers()
                }
                var appCall: AppCall? = null
                // The first handler that can show the content wins; if it throws, a base call
                // carrying that error is used instead of trying later handlers.
                for (handler in dialog.modeHandlers as List<DialogModeHandler>) {
                    if (!handler.canShow(shareContent, true)) {
                        continue
                    }
                    appCall = try {
                        handler.createAppCall(shareContent)
                    } catch (e: FacebookException) {
                        dialog.createBaseAppCall().also { CollectionGate.attachError(it, e) }
                    }
                    break
                }
                // With no usable handler, a base call carrying an error is still launched so the
                // result path reports the failure.
                if (appCall == null) {
                    appCall = dialog.createBaseAppCall()
                    CollectionGate.attachError(
                        appCall,
                        FacebookException("Unable to show the provided content via the web or the installed version of the Facebook app. Some dialogs are only supported starting API 14.")
                    )
                }
                val isRegistryOwner = dialog.activityContext() is RegistryOwner
                val requestCode = appCall.requestCode
                if (isRegistryOwner) {
                    val activity = dialog.activityContext()
                    val registry = (activity as RegistryOwner).activityResultRegistry
                    val callbackManager = dialog.callbackManager
                    val intent = appCall.requestIntent
                    if (intent != null) {
                        // Holds the launcher so the result callback can reach it once registered.
                        val ref = Ref.ObjectRef<Any?>()
                        // The key includes the request code, so separate requests register under
                        // separate names.
                        val launcher = registry.d(
                            "facebook-dialog-request-$requestCode",
                            ResultContract(8),
                            v_2(callbackManager, requestCode, ref)
                        )
                        ref.element = launcher
                        launcher.launch(intent)
                        synchronized(AppCall.LOCK) {
                            AppCall.currentPendingCall = appCall
                        }
                    }
                    // The pending call is recorded even when there is no intent to launch.
                    synchronized(AppCall.LOCK) {
                        AppCall.currentPendingCall = appCall
                    }
                } else {
                    val fragmentWrapper = dialog.fragmentWrapper
                    if (fragmentWrapper != null) {
                        val intent = appCall.requestIntent
                        val supportFragment = fragmentWrapper.supportFragment
                        if (supportFragment != null) {
                            supportFragment.startActivityForResult(intent, requestCode)
                        } else {
                            // Falls back to the native fragment when there is no support fragment;
                            // if neither exists nothing is started and the pending call is still
                            // set.
                            fragmentWrapper.nativeFragment?.startActivityForResult(intent, requestCode)
                        }
                        synchronized(AppCall.LOCK) {
                            AppCall.currentPendingCall = appCall
                        }
                    } else {
                        val activity = dialog.activity
                        // Without an activity nothing is launched and no pending call is recorded.
                        if (activity != null) {
                            activity.startActivityForResult(appCall.requestIntent, requestCode)
                            synchronized(AppCall.LOCK) {
                                AppCall.currentPendingCall = appCall
                            }
                        }
                    }
                }
            }
            1 -> (target as ItemListReceiver).let { controller ->
                controller.config.javaClass
                controller.refresh()
            }
            2 -> {
                val presenter = (target as FolderPanel).presenter
                presenter?.let {
                    it.javaClass
                    // The click is only forwarded when this check returns false.
                    if (!com.bumptech.glide.d_2.o()) {
                        it.handler.handleClick()
                    }
                }
            }
            3 -> (target as MediaViewHolder).clickView.performClick()
            4 -> (target as PopupDialog).dismiss()
            5 -> (target as SignDialogBindingImpl).dialog?.let { handler ->
                val state = handler.signData
                // Users who already signed in today only see the once-per-day message.
                if (state.todaySign == true) {
                    showToast(
                        DimenUtils.getString(
                            handler.context,
                            R.string.community_signOncePerDay,
                            *emptyArray()
                        )
                    )
                } else {
                    val manager = handler.context.getSystemService(
                        Context.CONNECTIVITY_SERVICE
                    ) as ConnectivityManager?
                    val network = manager?.activeNetworkInfo
                    // Claims are only sent while the active network reports connected in both
                    // checks.
                    if (network == null || !network.isConnected ||
                        network.state != NetworkInfo.State.CONNECTED
                    ) {
                        showToast(
                            DimenUtils.getString(
                                handler.context,
                                R.string.CheckNetworkStatus,
                                *emptyArray()
                            )
                        )
                    } else {
                        // Only items with status 3 are claimed; their num values add up to the
                        // reward reported in the analytics event.
                        var totalReward = 0
                        val requestIds = state.taskList
                            .filter { it.status == 3 }
                            .onEach { totalReward += it.num }
                            .map { it.id }
                            .toMutableList()
                        // Reward ids are kept separate so the event reports only them, while the
                        // claim request carries task and reward ids together.
                        val rewardIds = state.rwdList
                            .filter { it.status == 3 }
                            .onEach { totalReward += it.num }
                            .map { it.id }
                        requestIds.addAll(rewardIds)
                        // No event is logged and no request is sent when nothing is claimable.
                        if (requestIds.isNotEmpty()) {
                            AnalyticsTracker.track(mapOf(
                                    "action" to "vipsignin_daily_dialogclick",
                                    "id" to rewardIds,
                                    "page_from" to handler.pageFrom,
                                    "status" to if (state.isLock == true) {
                                        "lock"
                                    } else if (state.todaySign == true) {
                                        "claimed"
                                    } else {
                                        "normal"
                                    },
                                    "num" to totalReward
                                )
                            )
                            (handler.viewModelLazy.value as CommonViewModel).claim(
                                requestIds,
                                handler.pageFrom,
                                DialogCallback(handler, 0),
                                DialogCallback(handler, 1)
                            )
                        }
                    }
                }
            }
            6 -> (target as androidx.appcompat.app.AlertController).let { controller ->
                val message = when {
                    // Each button view maps to its stored message; a button without a message
                    // sends nothing.
                    view === controller.o && controller.q != null ->
                        Message.obtain(controller.q)
                    view === controller.s && controller.u != null ->
                        Message.obtain(controller.u)
                    view === controller.w && controller.y != null ->
                        Message.obtain(controller.y)
                    else -> null
                }
                message?.sendToTarget()
                // The dismiss message is sent after any button message, whichever button was
                // pressed.
                controller.P.obtainMessage(1, controller.b).sendToTarget()
            }
            7 -> (target as PlayerPreviewBindingImpl).contentView.let {
                // Only finishes when the view's context is an activity.
                if (it.context as Activity? != null) {
                    (it.context as Activity).finish()
                }
            }
            else -> (target as InputFieldBindingImpl).viewModel?.reload()
        }
    }
}
