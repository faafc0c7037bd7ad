/*
 * When invoked, kind 0 returns the fragment's tab titles or list items depending on the current
 * user; any other kind returns a chat pager adapter over its chat list.
 */
package com.lib.im.fragment

import app.im.ImChatPagerAdapter
import com.lib.common.utils.UserSession
import com.lib.common.utils.UserUtil.AnchorState

class ImListProvider(
    @JvmField val fragment: ImListFragment,
    @JvmField val kind: Int,
) : (() -> Any?) {

    override fun invoke(): Any = when (kind) {
        0 -> {
            // Normal VIP users and certified non-union anchors get the tab titles
            val normalUser = runCatching { UserSession.getUser().isNormalUser() }.getOrDefault(true)
            // A failed user lookup counts as a normal user, so VIP decides.
            val showTitles = if (normalUser) {
                UserSession.isVip()
            } else {
                val unionTabs = runCatching { UserSession.getUser().isUnion() }.getOrDefault(false)
                // A failed union lookup counts as non-union, so certification decides.
                !unionTabs && UserSession.getUser().auditStatus == AnchorState.CertifiedSuccess.value
            }

            if (showTitles) {
                fragment.tabTitles
            } else {
                fragment.listItems
            }
        }

        else -> ImChatPagerAdapter(fragment.childFragmentManager, fragment.getChatList())
    }
}
