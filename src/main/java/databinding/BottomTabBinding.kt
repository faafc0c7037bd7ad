/*
 * Wraps the tab bar's views for the main screen. There is no inflate here: bind runs on the bar
 * that already holds the merged views and collects them by ID. Unlike the bindings that go through
 * ViewBindings, it does not check each ID or report a missing view by name.
 */
package databinding

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.lib.main.R

/**
 * Views of the main tab bar (layout widget_bottom_tab, merged into the bar): one frame and one
 * icon per tab, in bar order, and the unread count badge of the chat tab.
 */
class BottomTabBinding private constructor(
    private val rootView: ViewGroup,
    val viewTabMatch: ViewGroup,
    val viewTabAnchor: ViewGroup,
    val viewTabNearby: ViewGroup,
    val viewTabChat: ViewGroup,
    val viewTabMe: ViewGroup,
    val imageMatch: ImageView,
    val imageAnchor: ImageView,
    val imageNearby: ImageView,
    val imageChat: ImageView,
    val imageMe: ImageView,
    val textChatUnreadCount: TextView
) : ViewBinding {

    /**
     * Returns the bar passed to bind, since a merged layout has no root of its own.
     */
    override fun getRoot(): View = rootView

    /**
     * bind is the only way to build an instance; root must be a ViewGroup or the cast throws
     * ClassCastException, and root itself is included in each findViewById search.
     */
    companion object {
        /** Binds the views under [root], the bar the layout was merged into. */
        @JvmStatic
        fun bind(root: View): BottomTabBinding = BottomTabBinding(
            root as ViewGroup,
            root.findViewById(R.id.view_tab_match),
            root.findViewById(R.id.view_tab_anchor),
            root.findViewById(R.id.view_tab_nearby),
            root.findViewById(R.id.view_tab_chat),
            root.findViewById(R.id.view_tab_me),
            root.findViewById(R.id.image_tab_match),
            root.findViewById(R.id.image_tab_anchor),
            root.findViewById(R.id.image_tab_nearby),
            root.findViewById(R.id.image_tab_chat),
            root.findViewById(R.id.image_tab_me),
            root.findViewById(R.id.text_chat_unread_count)
        )
    }
}
