/*
 * Dialog that lists the permissions still missing and offers allow-all and close buttons, wired to
 * PermissionClickListener with action 0 and 1. The caller sets callback, or its alias showAfter,
 * before the user taps allow-all, because the listener reads it only when the permission result
 * arrives.
 */
package app.permission.ui

import app.common.utils.setVisibleOrGone
import android.content.Context
import android.view.View
import com.hjq.permissions.XXPermissions
import app.ui.binding2.PermissionNotifyBinding
import com.lib.common.component.BaseDialog
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.utils.NotificationPermissionHelper

class PermissionNoticeView(
    context: Context,
    val showNotifyPermission: Boolean
) : BaseDialog(context) {

    lateinit var binding: PermissionNotifyBinding

    /**
     * Receives true only when every requested permission was granted, and false otherwise.
     */
    var callback: ((Any?) -> Any?)? = null

    /** Runs after the user has answered the permission request; the same slot as [callback]. */
    var showAfter: ((Any?) -> Any?)?
        get() = callback
        set(value) {
            callback = value
        }

    override fun getLayoutId(): Int {
        return 2131558497
    }

    override fun initView(view: View) {
        outsideCancelable = false
        binding = PermissionNotifyBinding.bind(view)
        // Each row appears only while its permission is not granted, and the notification row also
        // needs showNotifyPermission to be true.
        binding.notifyContainer.setVisibleOrGone(showNotifyPermission && !NotificationPermissionHelper.hasNotificationPermission(context))
        binding.cameraContainer.setVisibleOrGone(!XXPermissions.isGranted(context, listOf("android.permission.CAMERA")))
        binding.voiceContainer.setVisibleOrGone(!NotificationPermissionHelper.hasAudioPermission(context))
        binding.allowAllView.setOnClickListener(PermissionClickListener(binding.allowAllView, this, 0))
        binding.closeView.setOnClickListener(PermissionClickListener(binding.closeView, this, 1))

        AnalyticsTracker.track(mapOf(Pair("action", "permission_dialogview")))

    }

}
