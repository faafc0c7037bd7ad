/*
 * Replaces the file at a local path in Aliyun OSS storage. updateFile first cancels any job and
 * OSS upload task kept for that path, then rebuilds the injected client's OSSClient from the
 * injected config and launches a new update job in the shared scope. fileUpload is a separate path
 * that sends a file to the app server and returns the stored path.
 */
package com.selretor.meet.oss

import app.oss.OssClientWrapper
import app.oss.OssConfig
import app.oss.OssTaskWrapper
import android.util.Log
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider
import com.lib.common.utils.UploadUtils
import com.selretor.meet.oss.di.SkmsOssSdk
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap

/**
 * 文件操作管理器，负责处理更新文件的操作。
 *
 * @property scope 协程作用域，用于管理协程的生命周期。
 * @property dispatcher 协程调度器，用于指定协程运行的线程。
 * @property ossMap OSS客户端实例与标识符的映射。
 * @property ossConfigMap OSS配置与标识符的映射。
 */
class FileOperateManager @Inject constructor(
  val scope: CoroutineScope,
  private val dispatcher: CoroutineDispatcher,
  private val ossMap: Map<SkmsOssSdk, @JvmSuppressWildcards OssClient>,
  private val ossConfigMap: Map<SkmsOssSdk, @JvmSuppressWildcards OssConfig>,
) {
  private val tag = FileOperateManager::class.simpleName
  
  /**
   * Running update jobs keyed by local path; updateFile cancels and removes the entry for its path
   * before starting another.
   */
  val jobs = ConcurrentHashMap<String, Job>(LinkedHashMap())
  val infos = ConcurrentHashMap<String, UploadFileInfo>()
  val flows = ConcurrentHashMap<String, MutableSharedFlow<UploadFileInfo>>()
  private val downloadJobs = ConcurrentHashMap<String, Any>(LinkedHashMap())
  private val pendingFiles = ConcurrentHashMap<String, Any?>(LinkedHashMap())
  /**
   * OSS upload tasks keyed by local path; updateFile cancels an entry's task and clears it before
   * removing the entry.
   */
  val uploadTasks = ConcurrentHashMap<String, OssTaskWrapper>(LinkedHashMap())
  
  
  // 更新文件，需要先取消该路径上正在进行的任务和上传
  fun updateFile(bucketName: String?, objKey: String, localPath: String) {
    // Only the ALIYUN entries of the injected maps are used, whichever bucket is passed.
    val ossKey = SkmsOssSdk.ALIYUN
    jobs[localPath]?.cancel()
    jobs.remove(localPath)
    uploadTasks[localPath]?.let {
      it.task?.cancel()
      it.task = null
    }
    uploadTasks.remove(localPath)
    val client = ossMap[ossKey]
    val config = ossConfigMap[ossKey]
    val builder = StringBuilder()
    // The message names each missing injection, joined by "and" when both are missing, and no job
    // is launched.
    if (client == null || config == null) {
      if (client == null) {
        builder.append("$ossKey 没有配置IOss注入")
      }
      if (config == null) {
        if (builder.isNotEmpty()) {
          builder.append(" and ")
        }
        builder.append("$ossKey 没有配置IOssConfig注入")
      }
      Log.e(tag, "error: $builder")
    } else {
      // The injected client must be an OssClientWrapper, or this cast throws.
      client as OssClientWrapper
      config as OssConfig
      // A fresh OSSClient is built on every call, with 15 s timeouts, at most 5 concurrent
      // requests, 2 retries and credentials from the auth server URL.
      client.run {
        val authServerUrl = config.authServerUrl
        val endpoint = config.endpoint
        val configuration = ClientConfiguration()
        configuration.setConnectionTimeout(15000)
        configuration.setSocketTimeout(15000)
        configuration.setMaxConcurrentRequest(5)
        configuration.setMaxErrorRetry(2)
        val provider = OSSAuthCredentialsProvider(authServerUrl)
        ossClient = OSSClient(context, endpoint, provider, configuration)
        ossConfig = config
      }
      if (jobs[localPath] == null) {
        jobs[localPath] =
          scope.launch(dispatcher) {
            // A null bucketName falls back to the configured bucket.
            updateFileJob(this@FileOperateManager, localPath, client, bucketName ?: config.bucketName, objKey, localPath)
          }
      }
    }
  }
  
  
  /**
   * Uploads a local file to the app server (UploadUtils, with the file's type, e.g. 4 a chat voice
   * message) and gives the stored file's path; onProgress hears 100 once it is stored.
   */
  suspend fun fileUpload(localPath: String, type: Int, onProgress: (Int) -> Unit): Result<String> =
    withContext(dispatcher) {
      // Any exception becomes a failed Result, and onProgress is then never called.
      runCatching { UploadUtils.uploadOrThrow(localPath, type).also { onProgress(100) } }
    }
}
