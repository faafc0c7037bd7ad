/*
 * Writes the opposite party's uid from incomeData into a router Postcard under the key data_uid;
 * the parameter must be a Postcard or the cast throws.
 */
package com.lib.live.activity

import com.alibaba.android.arouter.facade.Postcard

/**
 * 向路由 Postcard 写入对方的 uid
 */
class RecodePostcardAction(private val activity: RecodeActivity) : (Any?) -> Any? {
    override fun invoke(param: Any?): Any {
        val postcard = param as Postcard
        postcard.withString("data_uid", activity.incomeData.getOpposite().uid.toString())
        return Unit
    }
}
