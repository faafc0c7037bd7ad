/*
 * Suspend wrapper that fetches the current user's info through UserApi.
 */
package com.lib.common.viewmodel

import com.lib.common.http.api.user.UserApi
import com.lib.common.http.getAPI

suspend fun getMyUserInfo() =
    getAPI<UserApi>().getMyUserInfo()
