/*
 * Holds a span count, an item count and a GridSpec as one comparable value.
 */
package app.gridcache

import grid.GridSpec

data class CacheEntry(
    val spanCount: Int,
    val itemCount: Int,
    val grid: GridSpec
)
