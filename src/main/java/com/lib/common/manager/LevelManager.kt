/*
 * One process-wide map from level number to badge image, read and written in place.
 */
package com.lib.common.manager

/**
 * The host level badges: the image of each level, filled from the level config.
 */
object LevelManager {
    @JvmField
    val levelImages = HashMap<Int, String>()
}
