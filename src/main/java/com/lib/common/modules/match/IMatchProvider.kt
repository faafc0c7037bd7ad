/*
 * Declares the match module's router service: callers hand it an activity and server data, and it
 * shows the sign-in, reward, free card, multi-mode and pay dialogs. Several entries take a
 * deferred action, a callback or action object given to the dialog. setDialogDisabled gates
 * showSignDialog so that only one sign-in dialog appears at a time.
 */
package com.lib.common.modules.match

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.lib.anchor.ext.AnchorDeferredAction
import com.lib.common.http.api.im.ImBusinessBean
import com.lib.common.http.api.pay.PayData
import com.lib.common.http.api.sign.Day
import com.lib.common.http.api.sign.SignData
import com.lib.common.kotlin_ext.MessageOrPayAction
import com.lib.connect.ProviderFactory
import com.lib.main.MainActivity

/**
 * Service of the match module (route "/match/service", implemented by
 * com.lib.connect.MatchProvider): the sign-in, reward, free card and pay dialogs.
 */
interface IMatchProvider : IProvider {

    /**
     * Shows the reward of a sign-in task, as carried by a SignTaskRwdNotify system message.
     */
    fun showSignTaskRewardDialog(
        context: MainActivity?,
        resp: ImBusinessBean.Data.SignTaskRwdNotify,
        deferredAction: AnchorDeferredAction?
    )

    /** Shows the daily sign-in dialog unless disabled by [setDialogDisabled]. */
    fun showSignDialog(context: Context, signData: SignData, pageFrom: String)

    /**
     * Shows the free card dialog with the card count passed as text; the activity may be null.
     */
    fun showFreeCardDialog(context: MainActivity?, count: String, deferredAction: (() -> Unit)?)

    /**
     * The multi-mode dialog; number is passed as text, like the free card count.
     */
    fun showMultiModeDialog(context: MainActivity?, number: String, deferredAction: (() -> Unit)?)

    /**
     * Pay dialog offering payData; anchorId, isRobot and robotType describe the host it was opened
     * for.
     */
    fun showPayDialog(
        context: Activity?,
        payData: List<PayData>,
        fromSource: String,
        anchorId: String,
        isRobot: Boolean,
        robotType: String,
        deferredAction: MessageOrPayAction?
    )

    /** While true, showSignDialog shows nothing (a sign-in dialog is already showing). */
    fun setDialogDisabled(disabled: Boolean)

    fun isSupported(): Boolean

    /**
     * A second pay dialog entry keyed by sales scenario and module name; the two optional
     * callbacks belong to the VIP discount and first-charge choices.
     */
    fun showPayDialog2(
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
    )

    /**
     * Shows the sign-in reward days; the ProviderFactory may be null.
     */
    fun showSignRewardDialog(context: Activity?, rewards: List<Day>, fromSource: String, providerFactory: ProviderFactory?)
}
