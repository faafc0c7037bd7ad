/*
 * Opens the report dialog for a pay message's user, but only when an ImChatActivity is in
 * ActivityUtils' activity list and is a FragmentActivity; otherwise nothing happens. The dialog
 * comes from the IMeProvider that ARouter resolves and is bound to that activity's lifecycleScope.
 */
package com.lib.im.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.lib.common.entity.ReportData
import com.lib.common.manager.AppUserManager
import com.lib.common.modules.me.IMeProvider
import com.lib.im.ImChatActivity
import com.alibaba.android.arouter.launcher.ARouter

class PayMessageDialogOpener(private val viewModel: PayMessageViewModel) {

    suspend operator fun invoke() {
        // find compares exact classes, so subclasses of ImChatActivity are skipped and only the
        // first match is used.
        ActivityUtils.getActivityList().find { it.javaClass == ImChatActivity::class.java }
            ?.let { activity ->
                if (activity is FragmentActivity) {
                    val meService = ARouter.getInstance().navigation(IMeProvider::class.java) as IMeProvider
                    // The avatar URL is empty when AppUserManager has no short info for the uid.
                    meService.createReportDialog(
                        activity,
                        activity.lifecycleScope,
                        "PAGE_PAY_MESSAGE",
                        ReportData(
                            viewModel.uid,
                            fromSource = "PAGE_IM_CHAT_PRIVATE",
                            headerUrl = AppUserManager.getSimpleUserInfo(viewModel.uid.toInt())?.HeadImage
                                ?: ""
                        )
                    )
                        .show()
                }
            }
    }
}
