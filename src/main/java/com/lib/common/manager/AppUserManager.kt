/*
 * Resolves lightweight user profiles by UID. The signed-in user is built from the session, and
 * everyone else comes from an in-memory concurrent map. On a miss, getSimpleUserByIdAsync fetches
 * the profile on an IO coroutine, stores it in the repository, and answers on the main thread.
 * That fetch does not write the map itself; only SimpleUserInfoObserver and updateUserInfo put
 * entries into it.
 */
package com.lib.common.manager

import com.lib.base.ext.ioScope
import com.lib.common.database.entity.SimpleUserInfo
import com.lib.common.database.respository.simpleUserInfoRepository
import com.lib.common.http.api.im.ImApi
import com.lib.common.http.api.login.UserInfo
import com.lib.common.http.api.login.toSimpleUserInfo
import com.lib.common.http.getAPI
import com.lib.common.utils.Bus.EventBus
import com.lib.common.utils.CommonParams
import com.lib.common.utils.UserSession
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AppUserManager {
    /**
     * Keyed by UID and shared with SimpleUserInfoObserver, so a concurrent map lets code on any
     * thread read it while others write.
     */
    val simpleUserCache = ConcurrentHashMap<Int, SimpleUserInfo>()
    val userObserver = SimpleUserInfoObserver()

    /**
     * Returns null both on a cache miss and when anything inside throws. For the current user a
     * fresh object is built every call, with the constants 2 and false in the positions shown.
     */
    fun getSimpleUserInfo(uid: Int): SimpleUserInfo? {
        return runCatching {
            // 根据 UID 查询当前用户的状态、
            if (UserSession.isCurrentUser(uid.toString())) {
                val info = UserSession.getUser()
                SimpleUserInfo(
                    uid,
                    2,
                    info.headImage, info.nickName, info.userNumber, false
                )
            } else {
                simpleUserCache[uid]
            }
        }.getOrNull()
    }

    fun getSimpleUserByIdAsync(
        onResult: ((SimpleUserInfo?) -> Unit)?,
        uid: Int
    ) {

        // A cache hit answers synchronously on the caller's thread, whereas the network path
        // answers later on Main.
        if (simpleUserCache[uid] != null) {
            onResult?.invoke(simpleUserCache[uid])
            return
        }

        // A failed request, a non-200 code or an empty list ends silently, so onResult is never
        // invoked in those cases, not even with null.
        ioScope.launch {
            runCatching {
                val data = getAPI<ImApi>().getUserInfoSimple(
                    CommonParams.buildRequestBody(
                        mapOf("uids" to setOf(uid))
                    )
                )
                if (data.code != 200) return@runCatching
                val list = data.data ?: emptyList<SimpleUserInfo>()
                if (list.isEmpty()) return@runCatching
                // The result is persisted before the callback runs; the in-memory map is not
                // updated here.
                simpleUserInfoRepository().insertOrUpdate(list)
                withContext(Dispatchers.Main) {
                    // Only the first element is delivered, which matches a request that carries a
                    // single UID.
                    onResult?.invoke(list.getOrNull(0))
                }
            }
        }
    }

    fun updateUserInfo(data: UserInfo) {
        // Overwrites any existing entry, unlike the observer, which only fills missing UIDs.
        simpleUserCache[data.uid] = data.toSimpleUserInfo()
        EventBus.with<Int>("event_refresh_user_status").postGlobal(data.uid)
    }

}
