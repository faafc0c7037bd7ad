/*
 * Routes a failed ChatViewModel request by kind: kinds 0 to 3 put the error message on
 * errorLiveData, and any other kind ends a short-user-info load.
 */
package com.lib.im.viewmodel

import app.common.DebugLog
import com.lib.base.ext.ThreadUtils
import com.lib.common.http.Errors

class ErrorHandler(
  private val viewModel: ChatViewModel, private val kind: Int)
  : (Errors.NetworkError) -> Unit {
  override fun invoke(e: Errors.NetworkError) {
    when (kind) {
      0, 1, 2, 3 -> {
        if (ThreadUtils.isMainThread) {
          viewModel.errorLiveData.value = e.errorMessage
        } else {
          viewModel.errorLiveData.postValue(e.errorMessage)
        }
      }
      else -> {
        // Clearing the marker lets the next getSimpleUserInfo call start a request.
        viewModel.userInfoJob = null
        DebugLog.logDebug("getSimpleUserInfo==>onFailed==>data=${e.message}")
      }
    }
  }
}
