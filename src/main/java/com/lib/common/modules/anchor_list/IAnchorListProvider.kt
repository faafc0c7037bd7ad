/*
 * Router-found service contract whose single method hands the caller a new host list fragment to
 * embed.
 */
package com.lib.common.modules.anchor_list

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Service of the host list module (route "/anchor_list/service", implemented by
 * com.lib.anchor.AnchorListProvider): the host list tab.
 */
interface IAnchorListProvider : IProvider {
    fun createFragment(): Fragment
}
