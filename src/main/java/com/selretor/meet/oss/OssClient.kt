/*
 * Contract for uploading a local file under a bucket and object key, reporting through
 * UploadCallback and returning an OssTaskWrapper.
 */
package com.selretor.meet.oss

import app.oss.OssTaskWrapper

/**
 * An object storage client FileOperateManager uploads through (the injected IOss of its map).
 */
interface OssClient {
    fun upload(bucketName: String, objKey: String, localPath: String, callback: UploadCallback): OssTaskWrapper
}
