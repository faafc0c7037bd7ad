/*
 * Implements the picker library's CompressFileEngine without compressing anything; onStartCompress
 * does not read the stored context.
 */
package com.lib.im

import android.content.Context
import android.net.Uri
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener

/**
 * The compress engine of the chat's image picker (one kind of the minifier's merged classes,
 * built with the chat activity). No compression library is served to this build, so each picked
 * image is reported back uncompressed (a null compressed path keeps the original file); the chat
 * sends the picked file's own path in any case.
 */
class ImageCompressEngine(val context: Context) : CompressFileEngine {
    override fun onStartCompress(
        context: Context?,
        source: ArrayList<Uri>?,
        call: OnKeyValueResultCallbackListener?,
    ) {
        // Each uri is reported with its string form as the key. A null list or a null callback
        // reports nothing.
        source?.forEach { call?.onCallback(it.toString(), null) }
    }
}
