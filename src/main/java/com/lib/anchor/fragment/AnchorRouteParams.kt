/*
 * Fills an ARouter Postcard with an anchor's uid and serves as the block passed to
 * RouteNavigator.navigate. Kind 0 stores data_uid as a String. Any other kind stores it as an Int
 * and adds source 1, so the receiving screen must read the matching type.
 */
package com.lib.anchor.fragment

import com.alibaba.android.arouter.facade.Postcard
import com.lib.common.http.api.live.AnchorBean

class AnchorRouteParams(
    val anchor: AnchorBean,
    val kind: Int
) : ((Any?) -> Any?) {

    override fun invoke(params: Any?): Any? {
        val postcard = params as Postcard
        when (kind) {
            0 -> {
                postcard.withString("data_uid", anchor.uid.toString())
                return Unit
            }

            else -> {
                postcard.withInt("data_uid", anchor.uid)
                postcard.withInt("source", 1)
                return Unit
            }
        }
    }
}
