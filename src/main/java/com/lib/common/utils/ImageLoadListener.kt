/*
 * Hands an image-load outcome to whichever holder loadedDataSize selects. On the exception path, a
 * bare callback holder gets nothing, a photo item hides its progress bar, and an ImageRequest has
 * onError called. On the resource path, the callback runs, the bar is hidden, or onSize gets the
 * resource's dimensions.
 */
package com.lib.common.utils

import app.common.utils.setVisibleOrGone
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.ui.binding2.PhotoItemBinding
import app.ui.image.ImageRequest
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException

/**
 * loadedDataSize chooses how loadedDataHolder is cast: 0 a (() -> Any?), 1 a PhotoItemBinding,
 * otherwise an ImageRequest.
 */
class ImageLoadListener(
    val loadedDataHolder: Any,
    val loadedDataSize: Int
) : J2.f_2 {

    override fun a(
        exception: GlideException?,
        target: K2.f_2
    ) {
        // A size that does not match the holder's real type makes the cast throw
        // ClassCastException.
        when (loadedDataSize) {
            0 -> {

            }
            1 -> {
                ((loadedDataHolder as PhotoItemBinding).progressbarItemLoading).setVisibleOrGone(false)
            }
            else -> {
                (loadedDataHolder as ImageRequest).onError?.invoke(exception)
            }
        }
    }

    override fun e(
        resource: Any?,
        model: Any,
        dataSource: DataSource
    ) {
        when (loadedDataSize) {
            0 -> {
                (loadedDataHolder as (() -> Any?)).invoke()
            }
            1 -> {
                ((loadedDataHolder as PhotoItemBinding).progressbarItemLoading).setVisibleOrGone(false)
            }
            else -> {
                // Bitmaps report their pixel size and drawables their intrinsic size, which is -1
                // for a drawable that has none; any other resource reports 0 by 0.
                val (width, height) = when (resource) {
                    is Bitmap -> Pair(resource.width, resource.height)
                    is Drawable -> Pair(resource.intrinsicWidth, resource.intrinsicHeight)
                    else -> Pair(0, 0)
                }
                (loadedDataHolder as ImageRequest).onSize?.invoke(width, height)
            }
        }
    }
}
