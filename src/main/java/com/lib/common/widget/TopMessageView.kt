/*
 * Top banner that inflates its layout into itself, shows a title, subtitle and
 * round-the-edges-cropped avatar, and forwards taps on the action view to onBtnClickListener. It
 * inherits drag handling from TopDragDismissLayout, so its own children are what the drag callback
 * captures.
 */
package com.lib.common.widget

import com.lib.common.R
import android.content.Context
import android.util.AttributeSet
import com.bumptech.glide.Glide
import com.lib.common.kotlin_ext.inflaterFromView
import com.lib.common.utils.NoOpImageLoadListener
import com.lib.common.utils.toFullUrl
import databinding.TopMessageViewBinding

/**
 * 顶部消息提示视图
 */
class TopMessageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TopDragDismissLayout(context, attrs) {

    private  val  viewBinding: TopMessageViewBinding

    var onBtnClickListener: (() -> Unit)?=null
    init {
        // Inflating with this as root attaches the children, and bind then finds them, so the
        // order must stay.
        inflaterFromView(this).inflate(R.layout.top_message_view, this)
        viewBinding=TopMessageViewBinding.bind(this)
        viewBinding.actionView.setOnClickListener {
            onBtnClickListener?.invoke()
        }
    }

    /**
     * A path starting with "/storage/emulated/" is loaded as given; any other value goes through
     * toFullUrl first, with ic_user shown until the image loads.
     */
    public fun updateView(title: String, subTitle: String, iconUrl: String) {
        viewBinding.titleView.text=title
        viewBinding.subtitleView.text=subTitle
        Glide.with(viewBinding.imageTopMessageAvatar)
            .load(if (iconUrl.startsWith("/storage/emulated/")) iconUrl else iconUrl.toFullUrl())
            .centerCrop()
            .listener(NoOpImageLoadListener())
            .placeholder(R.drawable.ic_user)
            .into(viewBinding.imageTopMessageAvatar)
    }


}
