/*
 * Copies the launching intent's "data_uid" string into ImChatActivity.anchorId, after first
 * fetching ARouter's SerializationService.
 */
package com.lib.im

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ImChatActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        ARouter.getInstance()
        this.serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java) as SerializationService?
        val substitute = target as ImChatActivity
        val intent = substitute.getIntent()
        // With no extras, or no "data_uid" entry, anchorId keeps its current value.
        substitute.anchorId =
            if (intent.extras == null) substitute.anchorId else intent.extras!!.getString(
                "data_uid",
                substitute.anchorId
            )
    }
}
