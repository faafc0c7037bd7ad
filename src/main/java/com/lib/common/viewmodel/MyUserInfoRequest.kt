/*
 * Fetches the current user's info from UserApi. No body is sent, so no common params are added.
 */
package com.lib.common.viewmodel

import com.lib.common.http.api.user.UserApi
import com.lib.common.http.getAPI

suspend fun myUserInfoRequest() = getAPI<UserApi>().getMyUserInfo()
