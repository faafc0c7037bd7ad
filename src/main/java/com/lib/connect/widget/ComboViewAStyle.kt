/*
 * Draws one combo tile from the item_detail_list layout in a second style and switches it between
 * a selected and an unselected look. initComboSize records the resting and selected heights and
 * applies the height that matches the isSelect flag, which starts true. updateView stores the new
 * state and restyles the tile at once: the background, the highlight background or the divider
 * line, and the color of thirdText, with the discount label hidden for position 2. The animator
 * code follows ComboView, except that it moves the discount label instead of firstText.
 */
package com.lib.connect.widget

import app.common.utils.setVisibleOrGone
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ItemDetailListBinding
import com.lib.common.kotlin_ext.inflaterFromView
import com.lib.common.kotlin_ext.setViewHeight
import util.DimenUtils
import com.lib.connect.R

class ComboViewAStyle @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    val binding: ItemDetailListBinding

    init {
        inflaterFromView().inflate(R.layout.item_detail_list, this)
        binding = ItemDetailListBinding.bind(this)
    }

    /**
     * Starts true, so a tile sized before its first updateView gets selectHeight.
     */
    private var isSelect = true

    private var defaultWidth = 0
    private var defaultHeight = 0
    private var selectHeight = 0

    private var heightAnimate = ValueAnimator.ofFloat(0f, 1f)
    /**
     * Replaced by selectHeight minus defaultHeight once initComboSize runs; for example, heights
     * of 100 and 130 give 30.
     */
    private var changeHeight = DimenUtils.dp(4)
    private var discountTran = DimenUtils.dpF(5f)
    private var timeTran = DimenUtils.dpF(10f)
    private var timeScale = 0.125f

    /**
     * 有动画的 Combo
     */
    private fun setCombo1ViewHasAnimate() {
        heightAnimate.apply {
            with(binding) {
                duration = 200
                addUpdateListener { animation ->
                    val fraction = animation.animatedValue as Float
                    val trans = discountTran * fraction
                    val transSecond = timeTran * fraction
                    val scale = 1 + timeScale * fraction
                    if (isSelect) {
                        // The height grows from defaultHeight to defaultHeight plus changeHeight
                        // as the fraction goes from 0 to 1; with 100 and 30, a fraction of 0.4
                        // gives 112.
                        setViewHeight(defaultHeight + (fraction * changeHeight).toInt(), this@ComboViewAStyle)
                        textMemberShipCombo1Discount.translationX = trans
                        textMemberShipCombo1Discount.translationY = trans
                        fourthText.translationY = transSecond
                        fourthText.scaleX = scale
                        fourthText.scaleY = scale
                        fifthText.translationY = transSecond
                        fifthText.scaleX = scale
                        fifthText.scaleY = scale
                    } else {
                        setViewHeight(defaultHeight, this@ComboViewAStyle)
                        textMemberShipCombo1Discount.translationX = 0f
                        textMemberShipCombo1Discount.translationY = 0f
                        fourthText.translationY = 0f
                        fourthText.scaleX = 1f
                        fourthText.scaleY = 1f
                        fifthText.translationY = 0f
                        fifthText.scaleX = 1f
                        fifthText.scaleY = 1f
                    }
                }
            }
        }.start()
    }

    private fun setCombo1ViewNotAnimate(position: Int) {
        with(binding) {
            // Only position 2 changes the discount label here, and only to hide it; other
            // positions leave its visibility unchanged.
            if (position == 2) {
                textMemberShipCombo1Discount.setVisibleOrGone(false)
            }
            if (isSelect) {
                textMemberShipCombo1Bg.setVisibleOrGone(true)
                viewMemberShipCombo1Line.setVisibleOrGone(false)
                this@ComboViewAStyle.setBackgroundResource(R.drawable.room_fx_gift_item_bg_up )
                thirdText.setTextColor(resources.getColor(R.color.color_combo_selected_flag_none))
            } else {
                textMemberShipCombo1Bg.setVisibleOrGone(false)
                viewMemberShipCombo1Line.setVisibleOrGone(true)
                this@ComboViewAStyle.setBackgroundResource(R.drawable.room_fx_gift_item_bg_down)
                thirdText.setTextColor(resources.getColor(R.color.color_combo_a_non_selected_third_text))
            }
        }
    }

    /**
     * Stores the sizes used by the height animation; changeHeight becomes the gap between the
     * selected and resting heights.
     */
    fun initComboSize(defaultWidth: Int, defaultHeight: Int, selectHeight: Int) {
        this.defaultWidth = defaultWidth
        this.defaultHeight = defaultHeight
        this.selectHeight = selectHeight
        changeHeight = selectHeight - defaultHeight
        // Posted, so the height is set later from the view's message queue rather than during this
        // call.
        post {
            if (isSelect) {
                setViewHeight(selectHeight, this@ComboViewAStyle)
            } else {
                setViewHeight(defaultHeight, this@ComboViewAStyle)
            }
        }
    }

    /**
     * The position is passed through only to decide whether the discount label is hidden.
     */
    fun updateView(isSelect: Boolean, position: Int) {
        this.isSelect = isSelect
        // 先不用动画，bg 设置为最后实际需要的资源
        setCombo1ViewNotAnimate(position)
    }
}
