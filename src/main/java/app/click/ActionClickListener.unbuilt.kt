/*
 * Handles a click by kind, casting target to the type that kind needs. Kind 0 runs a share
 * button's dialog, kind 1 refreshes an item list, kind 2 forwards to a folder panel presenter's
 * handler, and kind 6 sends an alert dialog button's message and then a dismiss message. For kind
 * 0, a mode handler builds an AppCall. That call is launched through the activity result registry,
 * else a fragment, else the activity, and is then stored as the pending call under AppCall.LOCK.
 * Any other kind is ignored.
 */
package app.click

// Library internals that the minifier merged into ActionClickListener: the Facebook share
// button's click (FacebookDialogBase's mode handlers and AppCall, private and protected),
// PictureSelector's list refresh and camera item click (the PictureImageGridAdapter listener is
// private) and appcompat's AlertController button handler (a package-private class). They have no
// public API to compile against and no code in the build creates these kinds (the served
// libraries set their own listeners), so this file is left out of the build
// (build/excluded-sources.txt). The branches are moved here verbatim; target and kind are the
// properties of ActionClickListener.kt.

import shared.ItemListReceiver
import shared.ResultContract
import folders.FolderPanel
import com.facebook.FacebookException
import com.facebook.share.widget.ShareButtonBase
import androidx.media3.exoplayer.v_2
import android.os.Message
import android.view.View
import results.RegistryOwner
import kotlin.jvm.internal.Ref
import share.CollectionGate
import share.AppCall

/**
 * target is nullable in the type, but every branch casts it to a non-null type, so each kind needs
 * a target of its own class.
 */
class ActionClickListener(val target: Any?, val kind: Int) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val button = target as ShareButtonBase
                // The button's external listener runs before any dialog work, so it sees the click
                // even when sharing fails.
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
                        // The error is attached to the fresh base call, so the launch below still
                        // carries it to the result path.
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
                // Registry launching takes precedence: when the activity context is a
                // RegistryOwner, the fragment and activity paths are never tried.
                val isRegistryOwner = dialog.activityContext() is RegistryOwner
                // Read once and used both in the registry key and as the request code of the
                // startActivityForResult calls.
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
                            // Starting through the fragment makes that fragment receive the
                            // activity result rather than the activity.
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
            // Kind 1 ignores the clicked view and only asks the controller to refresh.
            1 -> (target as ItemListReceiver).let { controller ->
                controller.config.javaClass
                controller.refresh()
            }
            2 -> {
                // A folder panel without a presenter makes the click a no-op.
                val presenter = (target as FolderPanel).presenter
                presenter?.let {
                    it.javaClass
                    // The click is only forwarded when this check returns false.
                    if (!com.bumptech.glide.d_2.o()) {
                        it.handler.handleClick()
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
                // Message.obtain copies the stored message, so the stored one is still there for
                // the next click.
                message?.sendToTarget()
                // The dismiss message is sent after any button message, whichever button was
                // pressed.
                controller.P.obtainMessage(1, controller.b).sendToTarget()
            }
        }
    }
}
