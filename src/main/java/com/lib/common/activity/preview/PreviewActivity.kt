/*
 * BaseActivity's onCreate drives it. initView inflates the binding and loads the image, then
 * setListener wires the tap, so the binding exists before the listener needs it.
 */
package com.lib.common.activity.preview

import app.callbacks.ClickListener
import app.preview2.PreviewLazyAction
import com.bumptech.glide.Glide
import com.lib.common.component.BaseActivity

/**
 * Full-screen preview of one image (extra "data_common_preview", an [AppPreviewBean]); a tap on
 * the image closes it.
 */
class PreviewActivity : BaseActivity() {

    lateinit var viewBinding: PreviewImageBinding

    // PreviewLazyAction kind 1 reads the extra, or gives an empty bean
    private val beanHolder = lazy(PreviewLazyAction(this, 1))
    /**
     * Lazy, so the extra is read on first use inside initView and then kept.
     */
    private val bean: AppPreviewBean get() = beanHolder.value as AppPreviewBean

    override fun initView() {
        viewBinding = PreviewImageBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        Glide.with(viewBinding.content).load(bean.url).into(viewBinding.content)
    }

    override fun setListener() {
        viewBinding.content.setOnClickListener(ClickListener(this, 21, viewBinding.content))
    }
}
