/*
 * Five main screen tabs; reordering the constants moves them in the bar.
 */
package com.lib.common.tab

/**
 * The tabs of the main screen, in the order of the bottom tab bar; a tab's ordinal is its
 * position in the bar.
 */
enum class MainTab {
    Match,
    Anchor,
    NearBy,
    CHAT,
    Me
}
