/*
 * When ARouter injects RecodeActivity, copies the "data_live_record" parcelable from its launch
 * intent into data.
 */
package com.lib.live.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.lib.common.http.api.im.ImBusinessBean
import com.alibaba.android.arouter.launcher.ARouter

class `RecodeActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java) as SerializationService?
        val substitute = `object` as RecodeActivity
        // A missing extra leaves the field unset
        substitute.intent.getParcelableExtra<ImBusinessBean.Data.VideoAnchorIncomeRespDTO>("data_live_record")
            ?.let { substitute.data = it }
    }
}
