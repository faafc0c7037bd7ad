/*
 * Fetches the gifts received by the given user through UserApi, sending the uid as view_uid with
 * view_type and scene both fixed at 1.
 */
package com.lib.mine.viewmodel

import com.lib.common.http.getAPI
import com.lib.common.http.api.user.UserApi
import com.lib.common.utils.CommonParams

suspend fun anchorGiftReceived(uid: Int) = getAPI<UserApi>().getAnchorGifts(
        CommonParams.buildRequestBody(
                mapOf(
                        "view_uid" to uid,
                        "view_type" to 1,
                        "scene" to 1
                )
        ))
