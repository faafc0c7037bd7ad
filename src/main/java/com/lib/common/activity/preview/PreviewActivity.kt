package com.lib.common.activity.preview

import app.callbacks.ClickListener
import com.bumptech.glide.Glide
import com.lib.common.component.BaseActivity

/**
 * Full-screen preview of one image (extra "data_common_preview", an [AppPreviewBean]); a tap on
 * the image closes it.
 */
class PreviewActivity : BaseActivity() {

    lateinit var viewBinding: PreviewImageBinding

    private val bean: AppPreviewBean by lazy {
        intent.getParcelableExtra<AppPreviewBean?>("data_common_preview") ?: AppPreviewBean()
    }

    override fun initView() {
        viewBinding = PreviewImageBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        Glide.with(viewBinding.content).load(bean.url).into(viewBinding.content)
    }

    override fun setListener() {
        viewBinding.content.setOnClickListener(ClickListener(this, 21, viewBinding.content))
    }
}
