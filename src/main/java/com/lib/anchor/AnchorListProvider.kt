/*
 * Exposes the anchor list module through an ARouter route as a provider of anchor fragments.
 */
package com.lib.anchor

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.lib.anchor.fragment.AnchorFragment
import com.lib.common.modules.anchor_list.IAnchorListProvider

@Route(path = "/anchor_list/service")
class AnchorListProvider : IAnchorListProvider {
    /**
     * Each call builds a new fragment instance.
     */
    override fun createFragment(): AnchorFragment = AnchorFragment()
    override fun init(context: Context) = Unit
}
