/*
 * Holds one user's profile, match value and robot flags as immutable values.
 */
package com.lib.connect.entity

import com.lib.common.http.api.login.Video

/**
 * Only isRobot and robotType lack defaults, so every construction must pass both; uid then
 * defaults to -1 and match to 80.
 */
data class MatchUserInfo(
    val isFinish: Boolean = false,
    val name: String = "",
    val country: String = "",
    val countryIcon: Any = "",
    val desc: String = "",
    val avatar: String = "",
    val uid: Int = -1,
    val match: Int = 80,
    val videos: List<Video>? = emptyList(),
    val phones: List<String>? = emptyList(),
    val isRobot: Boolean,
    val robotType: String
)
