/*
 * Fills route Postcards for the profile editors through four shared instances: the first three put
 * an UpdateInfoType ordinal under data_update_info_type, and UID_FILLER puts the current user's
 * uid as a string under data_uid.
 */
package com.lib.mine.fragment

import com.alibaba.android.arouter.facade.Postcard
import com.lib.common.utils.UserSession
import com.lib.mine.entity.UpdateInfoType

class UpdateInfoPostcardFiller(private val anonymousClass: Int) : (Any?) -> Unit {
    companion object {
        @JvmField
        val NAME_FILLER = UpdateInfoPostcardFiller(0)

        @JvmField
        val AGE_FILLER = UpdateInfoPostcardFiller(1)

        @JvmField
        val BIO_FILLER = UpdateInfoPostcardFiller(2)

        @JvmField
        val UID_FILLER = UpdateInfoPostcardFiller(3)

    }

    override fun invoke(it: Any?): Unit = when (anonymousClass) {
         0 -> run {
        val bundle = it as Postcard
        // Ordinals follow UpdateInfoType's declaration order, so reordering that enum changes the
        // number the receiver reads.
        bundle.withInt("data_update_info_type", UpdateInfoType.NAME.ordinal)
    }
    1 -> run {
        val bundle = it as Postcard
        bundle.withInt("data_update_info_type", UpdateInfoType.AGE.ordinal)
    }
    2 -> run {
        val bundle = it as Postcard
        bundle.withInt("data_update_info_type", UpdateInfoType.BIO.ordinal)
    }
    else -> run {
        val bundle = it as Postcard
        bundle.withString("data_uid", UserSession.getCurrentUid().toString())
    }
    }
}
