/*
 * Each tab gets its own listener holding its position. A click selects that position no matter
 * which view received the click.
 */
package listener

import android.view.View
import android.view.ViewGroup
import com.lib.main.widget.BottomTabController

/** Click on the tab [tabView] of [tabBar]: selects the tab at [position]. */
class TabClickListener(
    private val tabView: ViewGroup,
    private val tabBar: BottomTabController,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        tabBar.setPosition(position)
    }
}
