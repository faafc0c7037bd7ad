/*
 * Requests the robot list from API with a request body built from type 5.
 */
package com.lib.ne.viewmodel

import com.lib.common.http.API
import com.lib.common.utils.CommonParams

suspend fun fetchATypeRobot() =
    API.robotList(
        CommonParams.buildRequestBody(
            mapOf(
                "type" to 5
            )
        )
    )
