package com.lib.mine.fragment

import com.lib.common.kotlin_ext.showToast
import com.lib.common.utils.Bus.EventBus
import kotlinx.coroutines.delay

internal suspend fun ReportFragment.submitReport() {
    contextHelper?.show()
    delay(350)
    contextHelper?.dismiss()
    // The report keyword is emitted only after the dialog is dismissed, and before the activity
    // finishes, so subscribers receive it while this screen still exists.
    EventBus.with<Any>("event_report_user").emit(keywordLazy.value)
    showToast("report success")
    requireActivity().finish()
}
