/*
 * Implements IMeProvider as a routed service, so other modules can open the Me screen's dialogs
 * and create its fragment without depending on these classes. Each method builds one dialog and
 * shows it, except createReportDialog, which returns its dialog unshown; the enabled flag is only
 * stored and read back.
 */
package com.lib.mine

import android.app.Activity
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LifecycleCoroutineScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.lib.common.http.api.pay.PayPackage
import com.lib.common.http.api.pay.PayData
import com.lib.common.entity.ReportData
import com.lib.common.modules.me.IMeProvider
import com.lib.common.viewmodel.ActivityViewModel
import com.lib.connect.dialog.PromptDialog
import com.lib.login.LoginActivity
import com.lib.mine.dialog.AccountActionDialog
import com.lib.mine.dialog.CountDialog
import com.lib.mine.dialog.GemStoreDialog
import com.lib.mine.dialog.PayDialog
import com.lib.mine.dialog.RequestPushPermissionDialog
import com.lib.mine.fragment.MeFragment

@Route(path = "/me/service")
class MeProvider: IMeProvider {
    /**
     * Changed only by setEnabled and returned by getEnabled.
     */
    private var enabled = false

    override fun init(context: Context?) {

    }

    override fun setEnabled(value: Boolean) {
        enabled = value
    }

    override fun getEnabled(): Boolean {
        return enabled
    }

    override fun showPayDialog(
        activity: Activity?,
        isAnchor: Boolean,
        payData: MutableList<PayData>,
        indexPay: Int,
        anchorId: String,
        source: String,
        title: String?,
        subTitle:String?,
        isRobot: Boolean,
        autoHangUpTime: Boolean,
        isPreMatch:Boolean,
        robotType: String,
        payViewModel: ActivityViewModel,
        hangUpGiftEnable: Boolean,
        floatWindow: Boolean,
        onBuyClick:(payBean: PayPackage) -> Unit,
        checkSignGuideEnter:() -> Unit
    ) {
        // A null subTitle becomes an empty string; only checkSignGuideEnter is set on the dialog,
        // and outside touches do not close it.
        PayDialog(activity, isAnchor, payData, indexPay, anchorId, source, title, subTitle.orEmpty(), isRobot, autoHangUpTime , isPreMatch,
            robotType,  payViewModel, hangUpGiftEnable, floatWindow).apply {
            this.check_sign_guide = checkSignGuideEnter
            setCanceledOnTouchOutside(false)
            show()
        }
    }

    override fun showTypedDialog(activity: Activity?, typedType: Int) {
        // requireNotNull throws IllegalArgumentException when activity is null.
        CountDialog(requireNotNull(activity), typedType).show()
    }

    override fun createMeFragment(): MeFragment {
        return MeFragment()
    }

    override fun showLoginDialog(
        context: LoginActivity,
        dismissCallback: (() -> Unit)?
    ) {
        // onAction runs dismissCallback only when one was supplied.
        AccountActionDialog(context, 1).apply {
            onAction = {
                dismissCallback?.invoke()
            }
            show()
        }
    }

    override fun showPushPermissionDialog(fromPush: Int) {
        // Nothing happens while notifications are enabled for the app.
        if (!NotificationManagerCompat.from(Utils.getApp()).areNotificationsEnabled()) {
            // fromPush must equal some Type's value; with no match no dialog is shown.
            RequestPushPermissionDialog.Type.values().find { it.value == fromPush }?.let {
                // The prompt opens on whichever activity is topmost, not a caller-supplied one.
                PromptDialog(ActivityUtils.getTopActivity(), it).show()
            }
        }
    }

    override fun createReportDialog(context: Context?, scope: LifecycleCoroutineScope?, source: String, reportData: ReportData, onDismiss: () -> Unit): GemStoreDialog {
        // The caller must show this dialog; back and outside touches cannot close it, and
        // onDismiss runs on every dismissal.
        return GemStoreDialog(requireNotNull(context), source, reportData).apply {
            setOnDismissListener { onDismiss() }
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }
}
