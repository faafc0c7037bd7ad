package com.lib.connect

import android.app.Activity
import com.lib.common.http.api.pay.PayData
import com.lib.common.modules.me.IMeProvider
import com.lib.common.viewmodel.ActivityViewModel

/*
 * The VIP pages open the package (pay) dialog of the me module through these two forms of
 * IMeProvider.showPayDialog: [scene] is the page's pay scene, which the dialog does not show.
 */

/** As the VIP sheet's continue button calls it (ThrottledClickListener). */
fun IMeProvider.showPayDialog(
    activity: Activity?,
    isAnchor: Boolean,
    payData: MutableList<PayData>,
    indexPay: Int,
    anchorId: String,
    source: String,
    scene: String?,
    subTitle: String?,
    isMatch: Boolean,
    isBSV: Boolean,
    isRobot: Boolean,
    robotType: String,
    activityViewModel: ActivityViewModel,
    proxyIm: Boolean,
    proxyRtc: Boolean,
) = showPayDialog(
    activity, isAnchor, payData, indexPay, anchorId, source, null, subTitle, isRobot, isMatch, isBSV,
    robotType, activityViewModel, proxyIm, proxyRtc,
)

/** As the full VIP page's subscribe button calls it (VipCenterClickHandler). */
fun IMeProvider.openVipCenter(
    activity: Activity?,
    isAnchor: Boolean,
    payData: MutableList<PayData>,
    indexPay: Int,
    anchorId: String,
    source: String,
    scene: String?,
    subTitle: String?,
    autoBuy: Boolean,
    check: Boolean,
    isRobot: Boolean,
    robotType: String,
    acViewModel: ActivityViewModel,
    webImProxy: Boolean,
    webCallProxy: Boolean,
) = showPayDialog(
    activity, isAnchor, payData, indexPay, anchorId, source, null, subTitle, isRobot, autoBuy, check,
    robotType, acViewModel, webImProxy, webCallProxy,
)
