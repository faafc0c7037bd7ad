package com.lib.connect.dialog

import com.alibaba.android.arouter.facade.Postcard

object PostcardDataPositioner : (Postcard) -> Unit {
    override fun invoke(postcard: Postcard) {
        // Puts a fixed data_position of 5 on every postcard it is applied to.
        postcard.withInt("data_position", 5)
    }
}
