/*
 * Holds the coin drawable IDs that the store rows pick by position.
 */
package com.lib.mine.holder

import com.selretor.meet.R

/**
 * Coin icons of the gem store packages, by row: the first package shows the smallest pile.
 */
object PayIcons {
    /**
     * Six entries, indexed 0 to 5; a get outside that range throws IndexOutOfBoundsException.
     */
    val icons: List<Int> = listOf(
        R.drawable.icon_coin1,
        R.drawable.icon_coin2,
        R.drawable.icon_coin3,
        R.drawable.icon_coin4,
        R.drawable.icon_coin5,
        R.drawable.icon_coin6
    )
}
