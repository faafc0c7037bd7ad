/*
 * Builds each benefit page entirely in code and binds one MemberShipInfo to it per position.
 * onCreateViewHolder makes the view tree once per holder and keeps its three views in PageHolder.
 * onBindViewHolder then only swaps the image resource and the two texts. items reads and writes
 * the base adapter's own data, so it is the same list the banner pages through.
 */
package adapter

import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lib.common.entity.MemberShipInfo
import com.zhpan.bannerview.BaseBannerAdapter

/**
 * The pages of the membership benefit banner (MemberShipBannerView): one page per benefit, its
 * artwork above its title and subtitle. The banner fills [items] when it is created.
 */
class BannerAdapter : BaseBannerAdapter<MemberShipInfo>() {

    /**
     * Passes straight through to the base adapter's data, so a list assigned here becomes the page
     * source itself.
     */
    var items: MutableList<MemberShipInfo>
        get() = data
        set(value) {
            data = value
        }

    /**
     * Keeps direct references to the page's three views, so binding never has to search the tree.
     */
    private class PageHolder(
        root: LinearLayout,
        val image: ImageView,
        val title: TextView,
        val subTitle: TextView,
    ) : RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val image = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
        val title = TextView(context).apply {
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            typeface = Typeface.DEFAULT_BOLD
            // The title is cut to one line and the subtitle to two, so long text cannot push the
            // image out of the page.
            maxLines = 1
        }
        val subTitle = TextView(context).apply {
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            maxLines = 2
        }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            // The banner's pager needs every page to fill it.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Height 0 with weight 1 lets the image take whatever height is left after the two
            // text rows wrap their content.
            addView(image, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(title, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            addView(subTitle, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
        return PageHolder(root, image, title, subTitle)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val page = holder as PageHolder
        // A position outside items throws IndexOutOfBoundsException.
        val info = items[position]
        // image is read as a drawable resource id, not as a URL.
        page.image.setImageResource(info.image)
        page.title.text = info.title
        page.subTitle.text = info.subTitle
    }
}
