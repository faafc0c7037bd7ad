/*
 * Posts an already built body to UserApi.levelConfig and returns its result.
 */
package com.lib.common.viewmodel

import com.lib.common.http.api.user.UserApi
import com.lib.common.http.getAPI
import okhttp3.RequestBody

suspend fun anchorLvConfigRequest(map: RequestBody) = getAPI<UserApi>().levelConfig(map)
