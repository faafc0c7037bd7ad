/*
 * Forwards each face count that trackFaces reports for one camera frame, unchanged, to an untyped
 * callback.
 */
package com.lib.live.ext

import androidx.camera.core.ImageProxy

/**
 * Counts the faces in [frame] (see [trackFaces]) and hands the count to [onFaceCount]; a frame
 * that cannot be decoded gives no count.
 */
fun bindPreviewFaceCount(frame: ImageProxy, onFaceCount: (Any?) -> Any?) {
    frame.trackFaces { count -> onFaceCount(count) }
}
