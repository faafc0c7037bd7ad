/*
 * Injects which profile field UpdateInfoActivity edits from its launch intent.
 */
package com.lib.mine.activity

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Copies the route extra "data_update_info_type" (an UpdateInfoType ordinal) into
 * UpdateInfoActivity.infoType; the field keeps -1 when the extra is absent.
 */
class `UpdateInfoActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as UpdateInfoActivity
        // Passing the field itself as the default makes an absent extra leave it unchanged.
        substitute.infoType = substitute.intent.getIntExtra("data_update_info_type", substitute.infoType)
    }
}
