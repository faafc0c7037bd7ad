/*
 * Fills VideoPreviewActivity's launch fields from its intent extras, one key per field. inject has
 * to run before the activity reads those fields, or it sees only their declared defaults.
 */
package com.lib.mine.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.lib.common.entity.LaunchVideoPreviewData
import com.lib.common.entity.VideoPreview

/**
 * ARouter's extras injector of VideoPreviewActivity (what arouter-compiler generates from its
 * @Autowired fields): each field keeps its value when its key is absent.
 */
class `VideoPreviewActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    @Suppress("DEPRECATION")
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as VideoPreviewActivity
        val intent = substitute.intent
        substitute.albumPosition = intent.getIntExtra("data_album_click_pos", substitute.albumPosition)
        // Read through the extras Bundle, whose getString takes a default. When there are no
        // extras at all, the elvis keeps the current value.
        substitute.fromSource = intent.extras?.getString("data_from_source", substitute.fromSource) ?: substitute.fromSource
        // Parcelable getters take no default, so a null result falls back to the field through the
        // elvis.
        substitute.previewList = intent.getParcelableArrayListExtra<VideoPreview>("data_common_preview_list") ?: substitute.previewList
        substitute.userId = intent.getIntExtra("data_user_id", substitute.userId)
        // Keys are case-sensitive, and this one is upper-case, unlike the others.
        substitute.showNext = intent.getBooleanExtra("DATA_IS_SHOW_NEXT", substitute.showNext)
        substitute.costPer = intent.getIntExtra("data_cost_per", substitute.costPer)
        // The cast target is VideoPreviewActivity, so a call with any other activity throws before
        // any field is set.
        substitute.previewData = intent.getParcelableExtra<LaunchVideoPreviewData>("data_video_preview") ?: substitute.previewData
    }
}
