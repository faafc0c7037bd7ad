/*
 * Starts or restarts the upload for one key by reusing or creating the key's UploadFileInfo and
 * MutableSharedFlow in the manager, resetting progress, emitting that state and then handing an
 * UploadCallback to ossClient.upload. If upload throws, the error is stored and the key's entries
 * are removed as UploadCallback.onError does.
 */
package com.selretor.meet.oss

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

internal suspend fun updateFileJob(
    manager: FileOperateManager,
    key: String,
    ossClient: OssClient,
    bucket: String,
    objectKey: String,
    localFilePath: String,
) {
    val data =
        manager.infos[key] ?: UploadFileInfo(key).apply { manager.infos[key] = this }
    val dataFlow = manager.flows[key]
        ?: MutableSharedFlow<UploadFileInfo>().apply { manager.flows[key] = this }
    // Clears a previous run's results so collectors see no stale URL or error, and percent starts
    // at 0 rather than the class default of -1.
    data.startTime = System.currentTimeMillis()
    data.exception = null
    data.percent = 0
    data.uploadAccessUrl = ""
    dataFlow.emit(data)
    val modifyFileException = try {
        // Kept so that a later updateFile for the key cancels this upload.
        manager.uploadTasks[key] = ossClient.upload(
            bucket,
            objectKey,
            localFilePath,
            UploadCallback(manager, key, data, dataFlow)
        )
        null
    } catch (e: Throwable) {
        e
    }
    // Here upload threw before returning, so no task was stored for this key.
    if (modifyFileException != null) {
        data.exception = modifyFileException
        manager.infos.remove(key)
        manager.flows.remove(key)
        manager.jobs.remove(key)
        manager.scope.launch(Dispatchers.Main) {
            dataFlow.emit(data)
        }
    }
}
