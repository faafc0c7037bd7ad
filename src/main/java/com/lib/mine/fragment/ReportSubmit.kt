package com.lib.mine.fragment

import com.lib.common.kotlin_ext.showToast
import com.lib.common.utils.Bus.EventBus
import kotlinx.coroutines.delay
import com.chad.library.adapter4.BaseQuickAdapter
import com.lib.common.http.ApiService
import com.lib.common.http.api.user.UserApi
import com.lib.common.utils.CommonParams
import com.lib.mine.entity.ReportReason

internal suspend fun ReportFragment.submitReport() {
    contextHelper?.show()
    sendReport()
    delay(350)
    contextHelper?.dismiss()
    // The report keyword is emitted only after the dialog is dismissed, and before the activity
    // finishes, so subscribers receive it while this screen still exists.
    EventBus.with<Any>("event_report_user").emit(keywordLazy.value)
    showToast("report success")
    requireActivity().finish()
}

/**
 * Sends the report to the server (/report/add): the reported user, the chosen reason and the
 * description typed. A failed request is not retried; the page closes as after success.
 */
private suspend fun ReportFragment.sendReport() {
    val reason = (viewBinding.listView.adapter as? BaseQuickAdapter<*, *>)?.items
        ?.filterIsInstance<ReportReason>()?.firstOrNull { it.isSelected }?.reason.orEmpty()
    val params = mapOf(
        "report_uid" to keywordLazy.value,
        "reason" to reason,
        "content" to viewBinding.inputText.text.toString(),
    )
    runCatching { ApiService.getAPI<UserApi>().reportAdd(CommonParams.buildRequestBody(params)) }
}
