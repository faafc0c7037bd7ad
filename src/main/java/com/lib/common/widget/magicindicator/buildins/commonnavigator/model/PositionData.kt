/*
 * Holds one title's bounds as plain ints, and centerX is computed on each read instead of being
 * stored.
 */
package com.lib.common.widget.magicindicator.buildins.commonnavigator.model

/**
 * Where one title of the tab strip lies, in the strip's coordinates: the title view's edges and
 * its text's edges.
 */
class PositionData(
    @JvmField val left: Int,
    @JvmField val right: Int,
    @JvmField val contentLeft: Int,
    @JvmField val contentRight: Int,
) {
    /**
     * Integer midpoint: left 10 and right 25 give 10 + 15 / 2 = 17.
     */
    val centerX: Int
        get() = left + (right - left) / 2
}
