/*
 * Shows up to five payment-method slots from an inflated toolbar layout, with an overlay that
 * marks the selected slot. setMethod must run first: it caps the list at five, shows only that
 * many slots, sizes the overlay to one slot, attaches a click listener to each icon and fills in
 * the icons. viewSmoothBg then slides the overlay to a slot and runs a callback when the slide
 * ends. views and imageViews are parallel lists, so a slot's container and its icon share an
 * index.
 */
package com.lib.mine.widget

import app.common.utils.setVisibleOrGone
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.lib.common.kotlin_ext.inflaterFromView
import com.lib.common.kotlin_ext.loadImageWithCallback
import com.lib.mine.R
import app.ui.binding3.ToolbarIconsBinding

class PayMethodView : FrameLayout {
    private val viewBinding: ToolbarIconsBinding
    /**
     * Method names found here use a bundled drawable; any other name falls back to loading the
     * entry at the same index of iconList.
     */
    private val icons: Map<String, Int> = mapOf(
        PAY_METHOD_GPAY to R.drawable.icon_pay_google_back,
        PAY_METHOD_UPI to R.drawable.icon_pay_upi,
    )

    var onPayMethodSelect: ((Any?, Any?) -> Any?)? = null

    private val views: List<View>
    private val imageViews: List<ImageView>
    var selectIndex: Int = 0

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)
    constructor(context: Context) : this(context, null)

    /**
     * Inflating and binding must come first, because both slot lists are built from the binding's
     * views.
     */
    init {
        inflaterFromView(this).inflate(R.layout.toolbar_icons, this)
        viewBinding = ToolbarIconsBinding.bind(this)
        views = listOf(
            viewBinding.layoutOne, viewBinding.layoutTwo, viewBinding.layoutThree, viewBinding.layoutFour, viewBinding.layoutFive
        )

        imageViews = listOf(
            viewBinding.iconOne, viewBinding.iconTwo, viewBinding.iconThree, viewBinding.iconFour, viewBinding.iconFive
        )
    }

    @JvmName("viewSmoothBg")
    internal fun viewSmoothBg(width: Int, selectIndex: Int = 0, onAnimationEnd: (() -> Any?)) {
        this.selectIndex = selectIndex
        // The translation is absolute, so a width of 340 and an index of 2 moves the overlay to
        // 680 px whatever its previous position, over 200 ms.
        viewBinding.overlay.animate().translationX((width * selectIndex).toFloat()).setDuration(200).setListener(AnimationEndListener(0, onAnimationEnd)).start()
    }

    /**
     * Icons beyond five, or beyond the list size, are left untouched; an unknown name needs an
     * entry in iconList at its own index.
     */
    fun setImageIcon(payMethods: List<String>, iconList: List<String>) {
        imageViews.take(payMethods.size).forEachIndexed { index, imageView ->
            val iconRes = icons[payMethods[index]] ?: -1
            if (iconRes != -1) {
                imageView.setImageResource(iconRes)
                val pay = payMethods[index]
            } else {
                imageView.loadImageWithCallback(iconList[index])
            }
        }
    }

    fun setMethod(method: List<String>, iconList: List<String> = arrayListOf()) {
        // Only the first five methods are kept, one per slot.
        val absList = if (method.size > imageViews.size) method.subList(0, imageViews.size) else method
        val size = absList.size
        val screenWidth = context.resources.displayMetrics.widthPixels
        val leftMargin = (this.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0
        val defaultWidth = screenWidth - leftMargin
        // Each slot gets an equal share of the space left after margins and padding. For example,
        // 1080 px wide with margins of 30 and 30 and three methods gives (1080 - 30 - 30) / 3 =
        // 340 px. An empty method list gives a width of 0.
        val itemWidth = if (size == 0) 0 else (defaultWidth - ((this.layoutParams as? MarginLayoutParams)?.rightMargin
            ?: 0) - this.paddingLeft - this.paddingRight) / size
        // Slots from index size onward are hidden, so an empty list hides all five.
        views.forEachIndexed { index, view ->
            view.setVisibleOrGone(index < size)
        }
        // Each icon's listener receives this view, the slot width, its own index and the capped
        // lists.
        imageViews.take(method.size).forEachIndexed { index, imageView ->
            imageView.setOnClickListener(PayMethodClickListener(imageView, this, itemWidth, index, absList, iconList))
        }
        val overlay = viewBinding.overlay
        val layoutParams = overlay.layoutParams
        // The overlay spans exactly one slot, matching the step that viewSmoothBg translates by
        // when it is given this width.
        layoutParams.width = itemWidth
        overlay.layoutParams = layoutParams

        setImageIcon(absList, iconList)

    }


    /**
     * Of these names, only google and upi have bundled drawables in icons.
     */
    companion object {
        const val PAY_METHOD_GPAY = "google"
        const val PAY_METHOD_UPI = "upi"
        const val PAY_METHOD_UPI_MORE = "upi_more"
        const val PAY_METHOD_PAYTM = "paytm"
        const val PAY_METHOD_PHONE_PM = "phonepm"
    }
}
