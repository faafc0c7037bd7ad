/*
 * Declares the me module's router service, reached through the router instead of the module's
 * classes. setEnabled and getEnabled are a paired flag for whether the coin pay dialog is showing.
 * showPayDialog takes the pay list, the host context and a view model, and reports a chosen
 * package through onBuyClick; both trailing callbacks default to doing nothing. Most calls accept
 * a nullable Activity or Context, except the login dialog, which needs the login screen itself.
 */
package com.lib.common.modules.me

import android.app.Activity
import android.app.Dialog
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import com.alibaba.android.arouter.facade.template.IProvider
import com.lib.common.http.api.pay.PayPackage
import com.lib.common.http.api.pay.PayData
import com.lib.common.entity.ReportData
import com.lib.common.viewmodel.ActivityViewModel
import com.lib.login.LoginActivity

/**
 * Service of the "me" module (route "/me/service", implemented by com.lib.mine.MeProvider): the
 * pay, report and notice dialogs and the me page.
 */
interface IMeProvider : IProvider {

    /** Marks whether the coin pay dialog is showing. */
    fun setEnabled(value: Boolean)

    /** True while the coin pay dialog is showing. */
    fun getEnabled(): Boolean

    /** Shows the VIP / coin pay dialog for [payData], preselecting [indexPay]. */
    fun showPayDialog(
        activity: Activity?,
        isAnchor: Boolean,
        payData: MutableList<PayData>,
        indexPay: Int,
        anchorId: String,
        source: String,
        title: String?,
        subTitle: String?,
        isRobot: Boolean,
        autoHangUpTime: Boolean,
        isPreMatch: Boolean,
        robotType: String,
        payViewModel: ActivityViewModel,
        hangUpGiftEnable: Boolean,
        floatWindow: Boolean,
        onBuyClick: (payBean: PayPackage) -> Unit = {},
        checkSignGuideEnter: () -> Unit = {}
    )

    /** Shows the dialog of kind [typedType] (a count, e.g. the coins just received). */
    fun showTypedDialog(activity: Activity?, typedType: Int)

    /**
     * Creates the fragment of the me page.
     */
    fun createMeFragment(): Fragment

    /** Shows the restore-deleted-account dialog on the login screen. */
    fun showLoginDialog(context: LoginActivity, dismissCallback: (() -> Unit)?)

    /** Asks for the notification permission; [fromPush] picks the prompt's wording. */
    fun showPushPermissionDialog(fromPush: Int)

    /** Builds (does not show) the coin store dialog used when the balance is too low. */
    fun createReportDialog(
        context: Context?,
        scope: LifecycleCoroutineScope?,
        source: String,
        reportData: ReportData,
        onDismiss: () -> Unit = {}
    ): Dialog
}
