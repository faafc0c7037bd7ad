/*
 * Injects the report screen's target user id from its launch intent.
 */
package com.lib.mine.activity

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Reads the "data_user_id" extra into ReportActivity.userId; a missing extra leaves the declared
 * empty default.
 */
class `ReportActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as ReportActivity
        // The cast throws unless target is a ReportActivity.
        substitute.userId = substitute.intent.getStringExtra("data_user_id") ?: substitute.userId
    }
}
