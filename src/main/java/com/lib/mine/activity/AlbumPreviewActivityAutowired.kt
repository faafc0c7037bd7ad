/*
 * Copies intent extras into AlbumPreviewActivity's fields, using each field's current value as the
 * fallback when an extra is missing.
 */
package com.lib.mine.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.lib.common.entity.LaunchVideoPreviewData
import com.lib.mine.entity.AnchorAlbum

class `AlbumPreviewActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as AlbumPreviewActivity
        // Unlike the other fields, albumList and videoPreviewData get no fallback, so a missing
        // extra leaves them null and replaces videoPreviewData's default object.
        substitute.albumList = substitute.intent.getParcelableArrayListExtra<AnchorAlbum>("data_anchor_album")
        substitute.clickPosition = substitute.intent.getIntExtra("data_album_click_pos", substitute.clickPosition)
        substitute.uid = substitute.intent.getIntExtra("data_uid", substitute.uid)
        substitute.isRobot = substitute.intent.getBooleanExtra("data_is_robot", substitute.isRobot)
        // The default-taking getString is a Bundle method, so a null Bundle keeps robotType
        // unchanged instead of throwing.
        substitute.robotType = if (substitute.intent.extras == null) substitute.robotType else substitute.intent.extras!!.getString("data_robot_type", substitute.robotType)
        substitute.costPerMinute = substitute.intent.getIntExtra("data_cost_per", substitute.costPerMinute)
        substitute.videoPreviewData = substitute.intent.getParcelableExtra<LaunchVideoPreviewData>("data_video_preview")
    }
}
