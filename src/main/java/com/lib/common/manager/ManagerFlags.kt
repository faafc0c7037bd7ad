package com.lib.common.manager

/**
 * App-wide states that decide whether an incoming message may interrupt the user.
 */
object ManagerFlags {
    /** Set when a VIP user's match search starts. */
    @JvmField
    var flag = false

    /** An AI recommendation (a robot reaching out) is running. */
    @JvmField
    var aiRecommendStarted = false

    /** The user is busy (in a call) and message pop-ups are held back. */
    @JvmField
    var isBusy = false
}
