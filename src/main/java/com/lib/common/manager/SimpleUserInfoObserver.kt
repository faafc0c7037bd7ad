/*
 * Copies users from an observed list into AppUserManager's cache, then posts a global event
 * carrying an empty string after every change.
 */
package com.lib.common.manager

import androidx.lifecycle.Observer
import com.lib.common.database.entity.SimpleUserInfo
import com.lib.common.utils.Bus.EventBus

class SimpleUserInfoObserver : Observer<List<SimpleUserInfo>> {
    override fun onChanged(users: List<SimpleUserInfo>) {
        // 将有效数据同步到内存，保证页面非登录自己时也能实时且准确的展示用户数据
        for (user in users) {
            // Existing entries are never replaced, so the first value cached for a UID wins.
            if (AppUserManager.simpleUserCache[user.UID] == null) {
                AppUserManager.simpleUserCache[user.UID] = user
            }
        }
        // 每次改变都做通知处理，让外部去处理
        EventBus.with<String>("event_get_simple_info").postGlobal("")
    }
}
