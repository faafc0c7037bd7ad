/*
 * Uploads a local file to an OSS bucket through an optional OSSClient and returns the started task
 * wrapped in an OssTaskWrapper.
 */
package app.oss

import android.content.Context
import androidx.lifecycle.c0_2
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.ObjectMetadata
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.selretor.meet.oss.OssClient
import com.selretor.meet.oss.UploadCallback
import app.misc.ConsumeListener
import java.math.BigDecimal

class OssClientWrapper(val context: Context) : OssClient {

    /**
     * Stays null until set from outside; while it is null, upload sends no request and returns a
     * wrapper with a null task.
     */
    var ossClient: OSSClient? = null

    var ossConfig: OssConfig = OssConfig(0)


    override fun upload(
        bucketName: String,
        objKey: String,
        localPath: String,
        callback: UploadCallback
    ): OssTaskWrapper {
        val put = PutObjectRequest(bucketName, objKey, localPath, ObjectMetadata())
        // Progress events go through ConsumeListener, which is given the caller's callback.
        put.progressCallback = ConsumeListener(7,BigDecimal(100),callback)
        val task: OSSAsyncTask<PutObjectResult>? = ossClient?.asyncPutObject(put, c0_2(this,1,objKey,callback))
        return OssTaskWrapper().apply { this.task = task }
    }


}
