/*
 * Maps the server's integer host states to enums.
 */
package com.lib.common.http.api.live

/**
 * Online state of a host as shown on cards and profiles (from ApStatus: 1 offline, 2 online,
 * 3 busy; anything else is UNKNOWN).
 */
enum class AnchorState {
    UNKNOWN,
    ONLINE,
    BUSY,
    OFFLINE;

    companion object {
        @JvmStatic
        fun fromApStatus(apStatus: Int): AnchorState = when (apStatus) {
            1 -> OFFLINE
            2 -> ONLINE
            3 -> BUSY
            else -> UNKNOWN
        }
    }
}

/**
 * Whether a host can take a call now (from CallStatus: 1 free, 2 online, 3 busy, 4 in a video call).
 */
enum class AnchorCallState {
    FREE,
    ONLINE,
    BUSY,
    VIDEO;

    companion object {
        @JvmStatic
        fun fromCallStatus(callStatus: Int): AnchorCallState = when (callStatus) {
            2 -> ONLINE
            3 -> BUSY
            4 -> VIDEO
            else -> FREE
        }
    }
}
