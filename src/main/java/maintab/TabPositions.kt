package maintab

import com.lib.common.tab.MainTab

/** Maps a position of the main tab bar to its tab. */
object TabPositions {
    /** The tab at [position]; a position outside the bar gives the first tab. */
    @JvmStatic
    fun fromPosition(position: Int): MainTab = MainTab.values().getOrElse(position) { MainTab.values()[0] }
}
