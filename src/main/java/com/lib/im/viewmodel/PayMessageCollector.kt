/*
 * Turns each unlock result from the flow into UI and state changes on the shared
 * PayMessageViewModel. On success it completes resultSubject, starts the status update in the
 * background, logs the unlock, opens a video or picture preview of the view model's url and closes
 * PayMessageActivity. On failure it fails resultSubject with the error, logs it, then shows a
 * toast or the coin store dialog, depending on connectivity and error code. Both branches end by
 * clearing payJob, which payMessage checks before starting another unlock.
 */
package com.lib.im.viewmodel

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ActivityUtils
import com.lib.base.ext.ioScope
import com.lib.common.activity.preview.AppPreviewBean
import com.lib.common.entity.VideoPreview
import com.lib.common.http.model.common.DataResult
import com.lib.common.http.model.common.ErrorCodeException
import com.lib.common.kotlin_ext.showToast
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.utils.toFullUrl
import com.lib.im.PayMessageActivity
import com.lib.im.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import preview.MatrixHelper

class PayMessageCollector(val viewModel: PayMessageViewModel) : FlowCollector<DataResult<Any>> {

    /**
     * Collecting a flow with this collector runs handleResult for each value, in the collecting
     * coroutine.
     */
    override suspend fun emit(value: DataResult<Any>) {
        handleResult(value)
    }

    suspend fun handleResult(result: DataResult<Any>) {
        if (result is DataResult.Success<*>) {
            viewModel.resultSubject.complete(Unit)
            // The status update runs in its own coroutine on the view model's dispatcher, so the
            // preview below does not wait for it.
            ioScope.launch(viewModel.scope) { PayMessageStatusUpdater(viewModel)() }
            // The label set in the view model's init is compared with the localized video string;
            // any other label takes the picture branch.
            val isVideo = viewModel.payTypeLabel == viewModel.context.getString(R.string.video)
            val url = viewModel.url
            if (isVideo) {
                AnalyticsTracker.track(
                    mapOf(
                        "action" to "im_privatevide_unlock_success"
                    )
                )
                val bundle = Bundle()
                // The video preview gets a one-item list of the raw url, while the picture branch
                // expands it with toFullUrl.
                bundle.putParcelableArrayList("resource_list", ArrayList(listOf(VideoPreview(url))))
                ActivityUtils.startActivity(bundle, com.lib.common.preview.PreviewActivity::class.java)
            } else {
                AnalyticsTracker.track(
                    mapOf(
                        "action" to "im_privatevphoto_unlock_success"
                    )
                )
                // An empty url, the view model's default when the key is absent, skips the preview
                // but still closes the pay screen.
                if (url.isNotEmpty()) {
                    MatrixHelper.openPreview(ActivityUtils.getTopActivity()!!, AppPreviewBean(url.toFullUrl()))
                }
            }
            // Only the first PayMessageActivity on the stack is finished; with none open, nothing
            // happens.
            ActivityUtils.getActivityList().find { it.javaClass == PayMessageActivity::class.java }?.finish()
            // Clearing the job lets payMessage launch again, since it returns early while a job is
            // set.
            viewModel.payJob = null
        } else if (result is DataResult.Failure) {
            val ex = result.exception
            // Anyone awaiting resultSubject gets this same exception thrown.
            viewModel.resultSubject.completeExceptionally(ex)
            if (viewModel.payTypeLabel == viewModel.context.getString(R.string.video)) {
                AnalyticsTracker.track(
                    mapOf(
                        "action" to "im_privatevide_unlock_fail"
                    )
                )
            } else {
                AnalyticsTracker.track(
                    mapOf(
                        "action" to "im_privatevphoto_unlock_fail"
                    )
                )
            }
            // A missing service or no active network counts as offline.
            val connectivityManager = Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            val isNetworkAvailable = connectivityManager?.activeNetworkInfo?.isConnected ?: false
            if (isNetworkAvailable) {
                // Only error code 1001 with the network up opens the coin store dialog, on the
                // main dispatcher.
                if (ex is ErrorCodeException && ex.code == 1001) {
                    showToast(ex.message)
                    withContext(Dispatchers.Main) { PayMessageDialogOpener(viewModel)() }
                } else {
                    // An error without a message shows no toast.
                    result.exception.message?.let { showToast(it) }
                }
                ActivityUtils.getTopActivity().finish()
            } else {
                // Offline, only the toast is shown and the top activity stays open.
                showToast(viewModel.context.getString(R.string.no_connection))
            }
            // Failure clears the job too, so the user can retry the unlock.
            viewModel.payJob = null
        }
    }
}
