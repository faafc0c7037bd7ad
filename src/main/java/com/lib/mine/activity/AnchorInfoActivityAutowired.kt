/*
 * Fills AnchorInfoActivity's fields from intent extras, keeping each field's current value when
 * its extra is absent.
 */
package com.lib.mine.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AnchorInfoActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as AnchorInfoActivity
        substitute.uid = substitute.intent.getIntExtra("data_uid", substitute.uid)
        // The default-taking getString is a Bundle method, so with no extras fromSource keeps its
        // empty default.
        substitute.fromSource = if (substitute.intent.extras == null) substitute.fromSource else substitute.intent.extras!!.getString("data_from_source", substitute.fromSource)
        substitute.source = substitute.intent.getIntExtra("source", substitute.source)
        // This key is upper case unlike the others, and lookups are case-sensitive.
        substitute.showNext = substitute.intent.getBooleanExtra("DATA_IS_SHOW_NEXT", substitute.showNext)
    }
}
