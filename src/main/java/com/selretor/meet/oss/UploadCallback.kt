/*
 * Feeds upload progress and outcome for one key back to collectors. onProcess emits only when the
 * percent changes. onSuccess and onError record the URL or the exception, drop the key from infos,
 * flows and jobs, and then emit. Each emit is launched in manager.scope on Dispatchers.Main, so
 * these methods never suspend, and the same mutable data object is sent every time.
 */
package com.selretor.meet.oss

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class UploadCallback(
    val manager: FileOperateManager,
    val key: String,
    val data: UploadFileInfo,
    val dataFlow: MutableSharedFlow<UploadFileInfo>
) {
    fun onProcess(percent: Int) {
        // A repeated value, such as 42 after 42, sends nothing.
        if (percent != data.percent) {
            data.percent = percent
            manager.scope.launch(Dispatchers.Main) {
                dataFlow.emit(data)
            }
        }
    }

    fun onSuccess(uploadUrl: String) {
        // Removing the key before emitting lets a new updateFile start with a fresh info and flow,
        // while this flow's collectors still get the final state.
        manager.infos.remove(key)
        manager.flows.remove(key)
        manager.jobs.remove(key)
        data.uploadAccessUrl = uploadUrl
        manager.scope.launch(Dispatchers.Main) {
            dataFlow.emit(data)
        }
    }

    fun onError(e: Exception) {
        data.exception = e
        manager.infos.remove(key)
        manager.flows.remove(key)
        manager.jobs.remove(key)
        manager.scope.launch(Dispatchers.Main) {
            dataFlow.emit(data)
        }
    }
}
