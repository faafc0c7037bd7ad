/*
 * An image view whose callers chain url and load, so binding code can set an address and request
 * the image in one expression.
 */
package com.lib.common.net.img

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.lib.common.utils.toFullUrl

/**
 * Image view that loads a network image in two steps: [url] sets the address, [load] starts the
 * request (`coverImage.url(info.headImage).load()`).
 */
class SImgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /** The address set by the last [url] call; null or empty loads nothing. */
    var imageUrl: String? = null
        /**
         * Only url writes it, so load always uses the value last passed there.
         */
        private set

    /**
     * Stores the address without loading and returns this view so load can be chained.
     */
    fun url(url: String?): SImgView {
        imageUrl = url
        return this
    }

    /**
     * Loads [imageUrl] with Glide, centre-cropped; paths under the local storage root load as
     * they are, anything else is turned into a full URL first.
     */
    fun load() {
        val path = imageUrl
        if (path.isNullOrEmpty()) return
        // Example: "/storage/emulated/0/a.jpg" loads directly, while "avatar/1.png" goes through
        // toFullUrl first.
        val target = if (path.startsWith("/storage/emulated/")) path else path.toFullUrl()
        // Glide ties the request to this view and replaces any earlier request made into it.
        Glide.with(this).load(target).centerCrop().into(this)
    }
}
