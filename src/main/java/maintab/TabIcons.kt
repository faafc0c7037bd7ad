/*
 * Picks a tab icon from two parallel arrays indexed by tab position. The selected array is used
 * only for the tab that is currently selected.
 */
package maintab

import androidx.annotation.DrawableRes
import com.lib.main.R

/** The icons of the main tab bar. */
object TabIcons {
    /**
     * Both arrays list the tabs in the same order with five entries each; a position outside 0..4
     * throws ArrayIndexOutOfBoundsException.
     */
    private val selectedIcons = intArrayOf(
        R.drawable.main_tab_match_selected,
        R.drawable.main_tab_anchor_selected,
        R.drawable.main_tab_nearby_selected,
        R.drawable.main_tab_chat_selected,
        R.drawable.main_tab_me_selected
    )

    private val normalIcons = intArrayOf(
        R.drawable.main_tab_match_normal,
        R.drawable.main_tab_anchor_normal,
        R.drawable.main_tab_nearby_normal,
        R.drawable.main_tab_chat_normal,
        R.drawable.main_tab_me_normal
    )

    /** The icon of the tab at position [tab] while the tab at [selected] is selected. */
    @JvmStatic
    @DrawableRes
    fun get(tab: Int, selected: Int): Int =
        if (tab == selected) selectedIcons[tab] else normalIcons[tab]
}
