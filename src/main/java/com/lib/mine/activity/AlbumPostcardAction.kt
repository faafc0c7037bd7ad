/*
 * Fills a router Postcard with the activity's uid as a string, under data_user_id for kind 0 and
 * data_uid for any other kind.
 */
package com.lib.mine.activity

import com.alibaba.android.arouter.facade.Postcard

class AlbumPostcardAction(private val activity: AlbumPreviewActivity, private val kind: Int) : (Postcard) -> Unit {
    override fun invoke(value: Postcard) {
        when (kind) {
            0 -> value.withString("data_user_id", activity.uid.toString())
            else -> value.withString("data_uid", activity.uid.toString())
        }
    }
}
