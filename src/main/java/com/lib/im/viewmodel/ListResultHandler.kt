/*
 * Delivers a list response to ChatViewModel's LiveData according to kind: 0 goes to video history,
 * 1 to following, and anything else to follower.
 */
package com.lib.im.viewmodel

import app.common.DebugLog
import com.lib.base.ext.ThreadUtils

class ListResultHandler(
  private val viewModel: ChatViewModel, private val kind: Int)
  : (Any?, Boolean) -> Unit {
  override fun invoke(
    data: Any?,
    flag: Boolean
  ) {
    // The cast narrows data to a List for the rest of the method; a value that is not a list
    // throws ClassCastException.
    data as List<Any>
    flag as Boolean
    when (kind) {
      0 -> {
        DebugLog.logDebug("videoHistory==>date=${data.size}")
        if (ThreadUtils.isMainThread) {
          viewModel.videoHistoryLiveData.value = data
        } else {
          viewModel.videoHistoryLiveData.postValue(data)
        }
      }
      1 -> {
        DebugLog.logDebug("following==>date=${data.size}")
        if (ThreadUtils.isMainThread) {
          viewModel.followLiveData.value = data
        } else {
          viewModel.followLiveData.postValue(data)
        }
      }
      else -> {
        // Followers share followLiveData with following, so observers see whichever page arrived
        // last.
        DebugLog.logDebug("follower==>date=${data.size}")
        if (ThreadUtils.isMainThread) {
          viewModel.followLiveData.value = data
        } else {
          viewModel.followLiveData.postValue(data)
        }
      }
    }
    return Unit
  }
}
