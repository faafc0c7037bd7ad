/*
 * One shared instance serves as the route's Postcard callback: it adds a single int extra,
 * data_position set to 0, and changes nothing else.
 */
package com.lib.connect.dialog

import com.alibaba.android.arouter.facade.Postcard

/**
 * Fills the VIP purchase dialog opened from the sign-in dialog's unlock button: the dialog opens
 * on its first package slide.
 */
object VipUnlockCallback : (Postcard) -> Unit {
    override fun invoke(postcard: Postcard) {
        postcard.withInt("data_position", 0)
    }
}
