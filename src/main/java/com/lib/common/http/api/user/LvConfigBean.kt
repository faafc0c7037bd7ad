/*
 * Holds a versioned list of anchor levels, returned by UserApi.levelConfig.
 */
package com.lib.common.http.api.user

data class LvConfigBean(
    val anchorLevels: List<AnchorLevel>,
    val version: String
)
