/*
 * Pays for a locked message. It logs the unlock click, shows the progress view, and then collects
 * the repository's payMessage flow with PayMessageCollector.
 */
package com.lib.im.viewmodel

import com.lib.common.http.model.params.PayMessageParams
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.utils.UserSession

class PayMessagePaymentJob(private val viewModel: PayMessageViewModel) {

    suspend operator fun invoke() {
        // Only a messageType equal to that string resource logs the privatevide click; any other
        // type logs the privatevphoto one.
        if (viewModel.messageType == viewModel.context.getString(2131952369)) {
            AnalyticsTracker.track(mapOf("action" to "im_privatevide_unlock_click"))
        } else {
            AnalyticsTracker.track(mapOf("action" to "im_privatevphoto_unlock_click"))
        }
        val params = PayMessageParams(
            viewModel.anchorId,
            viewModel.messageId,
            UserSession.getCurrentUid()
        )
        viewModel.progress.show()
        viewModel.repository.payMessage(params).collect(PayMessageCollector(viewModel))
    }
}
