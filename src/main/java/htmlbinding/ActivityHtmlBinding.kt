/*
 * Looks up the web page layout's views once by id and exposes them. inflate inflates the layout
 * and hands its root to bind, which builds the binding.
 */
package htmlbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.lib.common.R
import com.lib.common.widget.CommonTitleView

/** Views of the web page screen (layout ui1_activity_html): the title bar and the web view. */
class ActivityHtmlBinding private constructor(
    private val rootView: LinearLayout,
    val titleBar: CommonTitleView,
    val webView: WebView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityHtmlBinding =
            bind(inflater.inflate(R.layout.ui1_activity_html, parent, attachToParent))

        /**
         * The cast throws if the layout's root is not a LinearLayout; both views are looked up by
         * id inside that root's tree.
         */
        @JvmStatic
        fun bind(root: View): ActivityHtmlBinding = ActivityHtmlBinding(
            root as LinearLayout,
            root.findViewById(R.id.ui1_html_title_bar),
            root.findViewById(R.id.ui1_html_web_view)
        )
    }
}
