/*
 * Implements IMatchProvider as the ARouter service at "/match/service", turning each call into a
 * dialog shown on the caller's host. Every show method that takes a nullable context returns
 * silently when it is null. The sign dialog instead depends on a flag toggled through
 * setDialogDisabled. Caller actions are wrapped in CallbackRunner with a distinct tag from 1 to 7
 * and attached to a dialog's action or dismiss hook. Both pay dialogs also get a
 * ProviderDismissListener holding this provider, tagged 0 or 1.
 */
package com.lib.connect

import app.misc.CallbackRunner
import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.lib.anchor.ext.AnchorDeferredAction
import com.lib.common.http.api.im.ImBusinessBean
import com.lib.common.http.api.sign.SignData
import com.lib.common.kotlin_ext.MessageOrPayAction
import com.lib.common.modules.match.IMatchProvider
import com.lib.connect.dialog.MemberSignDialog
import com.lib.connect.dialog.MultiModeDialog
import com.lib.connect.dialog.PayDialog
import com.lib.connect.dialog.PayDialog2
import com.lib.connect.dialog.PromptDialog
import com.lib.connect.dialog.SignRewardDialog
import com.lib.connect.dialog.SignTaskRewardDialog
import com.lib.main.MainActivity
import com.lib.common.http.api.pay.PayData
import com.lib.common.http.api.sign.Day
import com.lib.main.ext.VipDiscountDialogAction

@Route(path = "/match/service")
class MatchProvider : IMatchProvider {
    /**
     * Read only by showSignDialog; the other dialogs show regardless. It starts false, so the sign
     * dialog appears until setDialogDisabled(true) is called.
     */
    private var signDialogDisabled = false

    override fun init(context: Context?) {
    }

    override fun showSignTaskRewardDialog(
        context: MainActivity?,
        resp: ImBusinessBean.Data.SignTaskRwdNotify,
        deferredAction: AnchorDeferredAction?
    ) {
        // Without a host screen there is nothing to show the dialog on.
        context ?: return
        // The action is wrapped even when null and fires through the dialog's dismiss hook.
        SignTaskRewardDialog(context, resp).apply {
            dismissCallback = CallbackRunner(3, deferredAction)
        }.show()
    }

    override fun showSignDialog(context: Context, signData: SignData, pageFrom: String) {
        if (!signDialogDisabled) {
            // Unlike the other show methods, the context here is non-null, so the only gate is the
            // disabled flag.
            MemberSignDialog(context, signData, pageFrom).show()
        }
    }

    override fun showFreeCardDialog(
        context: MainActivity?,
        count: String,
        deferredAction: (() -> Unit)?
    ) {
        // Without a host screen there is nothing to show the dialog on.
        context ?: return
        PromptDialog(context, count).apply {
            // The action is tied to the dialog's free-card action listener rather than to its
            // dismissal.
            freeActionListener = CallbackRunner(1, deferredAction)
        }.show()
    }

    override fun showMultiModeDialog(
        context: MainActivity?,
        number: String,
        deferredAction: (() -> Unit)?
    ) {
        // Without a host screen there is nothing to show the dialog on.
        context ?: return
        MultiModeDialog(context, number).apply {
            multiActionListener = CallbackRunner(4, deferredAction)
        }.show()
    }

    override fun showPayDialog(
        context: Activity?,
        payData: List<PayData>,
        fromSource: String,
        anchorId: String,
        isRobot: Boolean,
        robotType: String,
        deferredAction: MessageOrPayAction?
    ) {
        // Without a host screen there is nothing to show the dialog on.
        context ?: return
        // Gets both a buy callback wrapping the pay action and a dismiss listener tagged 0.
        PayDialog(context, payData, fromSource, anchorId, isRobot, robotType).apply {
            buyCallback = CallbackRunner(5, deferredAction)
            setOnDismissListener(ProviderDismissListener(this@MatchProvider, 0))
        }.show()
    }

    override fun setDialogDisabled(disabled: Boolean) {
        signDialogDisabled = disabled
    }

    override fun isSupported(): Boolean {
        // A constant false, independent of any provider state.
        return false
    }

    override fun showPayDialog2(
        context: Activity?,
        payData: List<PayData>,
        salesScenario: String?,
        moduleName: String?,
        isRobot: Boolean,
        robotType: String?,
        firstChargeMode: Boolean,
        isBackConnect: Boolean,
        vipDiscountAction: (() -> Any?)?,
        firstChargeAction: (() -> Any?)?
    ) {
        // Without a host screen there is nothing to show the dialog on.
        context ?: return
        PayDialog2(
            context,
            payData,
            salesScenario,
            moduleName,
            isRobot,
            robotType,
            firstChargeMode,
            isBackConnect
        ).apply {
            // The ?.invoke wrappers make a null action a no-op. Buying runs firstChargeAction and
            // closing runs vipDiscountAction, while dismissal separately reports with tag 1.
            onBuyCallback = CallbackRunner(6) { firstChargeAction?.invoke() }
            onCloseCallback = CallbackRunner(7) { vipDiscountAction?.invoke() }
            setOnDismissListener(ProviderDismissListener(this@MatchProvider, 1))
        }
            .show()
    }

    override fun showSignRewardDialog(
        context: Activity?,
        rewards: List<Day>,
        fromSource: String,
        providerFactory: ProviderFactory?
    ) {
        // Without a host screen there is nothing to show the dialog on.
        context ?: return
        SignRewardDialog(context, rewards, fromSource).apply {
            // The factory is handed to CallbackRunner as is, including when it is null, and runs
            // on dismissal.
            onDismissCallback = CallbackRunner(2, providerFactory)
        }.show()
    }
}
