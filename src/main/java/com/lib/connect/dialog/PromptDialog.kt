/*
 * One dialog class with three modes fixed by the constructor: 0 is the pay-success card, 1 the
 * match prompt and 2 the push-permission prompt. mode picks the layout in getLayoutId, the
 * bindings and click listeners in bindView, and the teardown in dismiss and onDetachedFromWindow.
 * Each lateinit field is assigned only by its own mode's constructor or bind branch, so reading it
 * in another mode throws. In mode 2 an app-status listener is registered while binding and
 * unregistered on detach, and requestNotificationPermission asks for POST_NOTIFICATIONS when that
 * permission is missing.
 */
package com.lib.connect.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import app.binding.MemberCardBinding
import app.binding.PayVipBinding
import app.common.KvStore
import app.ui.binding3.ImageTextAltBinding
import app.ui.binding3.ImageTextBinding3
import app.ui.binding3.ImageTextItemBinding
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.AppUtils
import com.lib.common.component.BaseDialog
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.utils.NotificationPermissionHelper
import com.lib.common.utils.PermissionResultCallback
import com.lib.connect.R
import com.lib.main.MainActivity
import com.lib.mine.dialog.ConnectDialogClickListener
import com.lib.mine.dialog.NotificationPermissionCallback
import com.lib.mine.dialog.RequestPushPermissionDialog
import com.hjq.permissions.XXPermissions

class PromptDialog : BaseDialog {

    // 0: pay success dialog, 1: match prompt dialog, 2: push permission dialog
    private val mode: Int
    /**
     * Set only in mode 1.
     */
    private lateinit var avatarBinding: MemberCardBinding
    /**
     * Set only by the mode 2 constructor; getLayoutId and bindView read it in their mode 2
     * branches.
     */
    private lateinit var promptType: RequestPushPermissionDialog.Type
    /**
     * Analytics type for mode 2: chat by default, replaced in bindView by checkin for RECHARGE or
     * vip_signin for SIGN_SUC.
     */
    private lateinit var alertSource: String
    /**
     * Non-null only in mode 2, where it wraps this dialog as the app-status listener.
     */
    private var callback: NotificationPermissionCallback? = null

    /** Analytics action of closing the push-permission prompt (mode 2) without allowing. */
    val eventName: String
        get() = "notice_close_dialogclick"

    /** Runs after the dialog closed when its confirm button uses ActionDialogClickListener (type 1). */
    @JvmField
    var onConfirm: callbacks.Action? = null

    /** Runs when the user confirms leaving with the exit button (mode 1), before the dialog closes. */
    @JvmField
    var onExitClickListener: (() -> Any?)? = null

    /** Mode 0 (free card) name of [onExitClickListener]: the buy button runs it before closing. */
    var freeActionListener: (() -> Any?)?
        get() = onExitClickListener
        set(value) {
            onExitClickListener = value
        }
    /** The name PayClickHandler (kind 10, MSDialogAActivity's exit) sets [onExitClickListener] by. */
    var listener: (() -> Any?)?
        get() = onExitClickListener
        set(value) {
            onExitClickListener = value
        }
    /**
     * Set in mode 0's bindView and read again by dismiss to stop the spinner.
     */
    private lateinit var badgeBinding: PayVipBinding
    /**
     * Mode 0 shows it after an X, so a count of 3 becomes X3.
     */
    private lateinit var followCount: String
    /**
     * Mode 1 picks one of these four at random on each bind.
     */
    private val avatarResources = listOf(
        R.drawable.ic_match_avatar_1,
        R.drawable.ic_match_avatar_2,
        R.drawable.ic_match_avatar_3,
        R.drawable.ic_match_avatar_4
    )

    /**
     * Mode 0: the pay-success card showing the given count.
     */
    constructor(activity: MainActivity, count: String) : super(activity) {
        mode = 0
        this.followCount = count
    }

    /**
     * Mode 1: the match prompt.
     */
    constructor(context: Context) : super(context) {
        mode = 1
    }

    /**
     * Mode 2 wraps this dialog in a NotificationPermissionCallback, which bindView registers.
     */
    constructor(activity: Activity, type: RequestPushPermissionDialog.Type) : super(activity) {
        mode = 2
        promptType = type
        alertSource = "chat"
        callback = NotificationPermissionCallback(this)
    }

    override fun getLayoutId(): Int {
        return when (mode) {
            0 -> R.layout.dialog_pay_vip
            1 -> R.layout.dialog_prompt_match
            else -> when (promptType) {
                RequestPushPermissionDialog.Type.RECHARGE -> R.layout.dialog_notification_recharge
                RequestPushPermissionDialog.Type.TAB_CHAT -> R.layout.dialog_prompt_chat
                else -> R.layout.dialog_notification
            }
        }
    }

    override fun bindView(dialogView: View) {
        when (mode) {
            0 -> {
                outsideCancelable = false
                badgeBinding = PayVipBinding.bind(dialogView)
                // rotation(360f) animates to an absolute angle, so the icon turns once over 1.5 s
                // and then stays there; dismiss cancels the animation.
                badgeBinding.spinnerIcon.animate()
                    .setDuration(1500L)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .rotation(360f)
                    .start()
                
                with(badgeBinding) {
                    countText.text = "X$followCount"
                    // Uses the retain text only when the stored test type equals retain; a missing
                    // value or any other value picks the _b string.
                    buyButton.text = StringUtils.getString(if (KvStore.getString("MATCH_AB_TEST_TYPE",null).equals("retain")) {
                        R.string.match_reload_pay_vip_des
                    } else {
                        R.string.match_reload_pay_vip_des_b
                    })
                }

                // All six values come from the shared orderInfo. When it is null, every one is
                // null and the event still fires with null values.
                val anchorId = com.lib.common.http.api.pay.orderInfo?.actionUid
                val paySource = com.lib.common.http.api.pay.orderInfo?.fromSource
                val payType = com.lib.common.http.api.pay.orderInfo?.paymentType
                val price = com.lib.common.http.api.pay.orderInfo?.price
                val payWay = com.lib.common.http.api.pay.orderInfo?.payType
                val botType = com.lib.common.http.api.pay.orderInfo?.botType
                AnalyticsTracker.track(mapOf(
                    "action" to "pay_vip_success_dialogview",
                    "pay_from" to paySource,
                    "anchor_id" to anchorId,
                    "payment_type" to payType,
                    "pay_type" to payWay,
                    "price" to price,
                    "bot_type" to botType
                ))

                badgeBinding.closeButton.setOnClickListener(PayVipSuccessClickListener(badgeBinding.closeButton, this, 0))
                badgeBinding.buyButton.setOnClickListener(PayVipSuccessClickListener(badgeBinding.buyButton, this, 1))
            }
            1 -> {
                avatarBinding = MemberCardBinding.bind(dialogView)
                avatarBinding.badgeAvatar.setImageResource(avatarResources.random())
                avatarBinding.avatarImage.setOnClickListener(DialogDismissClickListener(avatarBinding.avatarImage, this, 0))
                avatarBinding.followButton.setOnClickListener(DialogDismissClickListener(avatarBinding.followButton, this, 1))
            }
            else -> {
                // As in mode 0, taps outside won't close it.
                outsideCancelable = false
                when (promptType) {
                    RequestPushPermissionDialog.Type.RECHARGE -> alertSource = "checkin"
                    RequestPushPermissionDialog.Type.SIGN_SUC -> alertSource = "vip_signin"
                    else -> {}
                }
                AnalyticsTracker.track(mapOf(
                    "action" to "notice_dialogview",
                    "type" to alertSource
                ))
                // Registered on every bind and removed in onDetachedFromWindow. The mode 2
                // constructor sets callback, so the !! finds a value here.
                AppUtils.registerAppStatusChangedListener(callback!!)
                // Each layout uses its own pair of ConnectDialogClickListener actions: RECHARGE 2
                // and 3, TAB_CHAT 0 and 1, and the rest 4 and 5.
                when (promptType) {
                    RequestPushPermissionDialog.Type.RECHARGE -> {
                        ImageTextAltBinding.bind(dialogView).apply {
                            icon.setOnClickListener(ConnectDialogClickListener(icon, this@PromptDialog, 2))
                            label.setOnClickListener(ConnectDialogClickListener(label, this@PromptDialog, 3))
                        }
                    }
                    RequestPushPermissionDialog.Type.TAB_CHAT -> {
                        ImageTextItemBinding.bind(dialogView).apply {
                            icon.setOnClickListener(ConnectDialogClickListener(icon, this@PromptDialog, 0))
                            label.setOnClickListener(ConnectDialogClickListener(label, this@PromptDialog, 1))
                        }
                    }
                    else -> {
                        ImageTextBinding3.bind(dialogView).apply {
                            icon.setOnClickListener(ConnectDialogClickListener(icon, this@PromptDialog, 4))
                            label.setOnClickListener(ConnectDialogClickListener(label, this@PromptDialog, 5))
                        }
                    }
                }
            }
        }
    }

    /**
     * Acts on the dialog passed in, not on this one, and does nothing if notification permission
     * is already granted. The passed dialog must be in mode 2, since its promptType and
     * alertSource are read.
     */
    fun requestNotificationPermission(dialog: PromptDialog) {
        val hasRequiredPermission = NotificationPermissionHelper.hasNotificationPermission(dialog.context)
        val source: String
        
        if (!hasRequiredPermission) {
            // Closes the prompt before the system permission request starts.
            dialog.dismiss()
            AnalyticsTracker.track(mapOf(
                "action" to "notice_open_dialogclick",
                "type" to dialog.alertSource
            ))
            // Differs from alertSource for TAB_CHAT: im here, but chat in the view event.
            source = when (dialog.promptType) {
                RequestPushPermissionDialog.Type.RECHARGE -> "checkin"
                RequestPushPermissionDialog.Type.TAB_CHAT -> "im"
                RequestPushPermissionDialog.Type.SIGN_SUC -> "vip_signin"
            }
            val permissionRequest = XXPermissions.with(dialog.context)
            permissionRequest.permission("android.permission.POST_NOTIFICATIONS")
            permissionRequest.request(PermissionResultCallback(1, source, dialog))
        }
    }

    /**
     * Mode 0 also cancels the spinner animation after the base dismiss, which relies on bindView
     * having set badgeBinding.
     */
    override fun dismiss() {
        when (mode) {
            0 -> {
            	super.dismiss()
                badgeBinding.spinnerIcon.animate().cancel()
            }
            else -> super.dismiss()
        }
    }

    /**
     * Only mode 2 has a listener to remove; callback?.let skips it when callback is null.
     */
    override fun onDetachedFromWindow() {
        when (mode) {
            2 -> {
                super.onDetachedFromWindow()
                callback?.let { AppUtils.unregisterAppStatusChangedListener(it) }
            }
            else -> super.onDetachedFromWindow()
        }
    }

}
