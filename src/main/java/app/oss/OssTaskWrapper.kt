/*
 * A mutable slot for one upload task; it stays null until something sets it.
 */
package app.oss

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask

/**
 * Holds the running upload task of one file, so FileOperateManager can cancel it.
 */
class OssTaskWrapper {
    var task: OSSAsyncTask<*>? = null
}
