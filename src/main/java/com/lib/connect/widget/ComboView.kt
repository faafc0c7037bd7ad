/*
 * Draws one selectable combo tile from the item_detail_grid layout and switches it between a
 * selected and an unselected look. initComboSize records the resting and selected heights and
 * applies the height that matches the current state. updateView then sets the new state, swaps the
 * backgrounds, visibility and text colors at once, and plays a 200 ms animator that grows the tile
 * and shifts and enlarges its text. Both steps read the shared isSelect flag, which starts true,
 * so a tile sized before its first updateView is drawn at the selected height.
 */
package com.lib.connect.widget

import app.common.utils.setVisibleOrGone
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ItemDetailGridBinding
import com.lib.common.kotlin_ext.inflaterFromView
import com.lib.common.kotlin_ext.setViewHeight
import util.DimenUtils
import com.lib.connect.R

class ComboView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    val binding: ItemDetailGridBinding

    init {
        inflaterFromView().inflate(R.layout.item_detail_grid, this)
        binding = ItemDetailGridBinding.bind(this)
    }

    /**
     * Starts true; initComboSize, the static styling and every animation frame read it to choose
     * between the selected and unselected branches.
     */
    private var isSelect = true

    private var defaultWidth = 0
    private var defaultHeight = 0
    private var selectHeight = 0

    /**
     * One animator reused by every updateView call; it always runs from 0 to 1, and the listener
     * turns that fraction into height, offsets and scale.
     */
    private var heightAnimate = ValueAnimator.ofFloat(0f, 1f)
    /**
     * Extra height reached at the end of the selected animation; it stays dp(4) only until
     * initComboSize replaces it with selectHeight minus defaultHeight.
     */
    private var changeHeight = DimenUtils.dp(4)
    private var discountTran = DimenUtils.dpF(5f)
    private var timeTran = DimenUtils.dpF(10f)
    /**
     * Fraction added to the scale of the two time texts, so at the end of the animation they are
     * drawn at 1.125 times their size.
     */
    private var timeScale = 0.125f

    /**
     * 有动画的 Combo
     */
    private fun setCombo1ViewHasAnimate() {
        heightAnimate.apply {
            with(binding) {
                duration = 200
                // The shared animator keeps only this update's listener.
                removeAllUpdateListeners()
                addUpdateListener { animation ->
                    val fraction = animation.animatedValue as Float
                    val trans = discountTran * fraction
                    val transSecond = timeTran * fraction
                    val scale = 1 + timeScale * fraction
                    if (isSelect) {
                        setViewHeight(defaultHeight + (fraction * changeHeight).toInt(), this@ComboView)
                        firstText.translationX = trans
                        firstText.translationY = trans
                        fourthText.translationY = transSecond
                        fourthText.scaleX = scale
                        fourthText.scaleY = scale
                        fifthText.translationY = transSecond
                        fifthText.scaleX = scale
                        fifthText.scaleY = scale
                    } else {
                        // Unselected frames hold height and transforms at their resting values, so
                        // the animator run keeps the tile flat for its whole 200 ms.
                        setViewHeight(defaultHeight, this@ComboView)
                        firstText.translationX = 0f
                        firstText.translationY = 0f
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

    private fun setCombo1ViewNotAnimate() {
        with(binding) {
            if (isSelect) {
                textMemberShipCombo1Bg.setVisibleOrGone(true)
                viewMemberShipCombo1Line.setVisibleOrGone(false)
                this@ComboView.setBackgroundResource(R.drawable.room_fx_gift_item_bg_up)
                firstText.setBackgroundResource(R.drawable.combo1_selected_bg)
                firstText.setTextColor(resources.getColor(R.color.color_combo_selected_flag_none))
                thirdText.setTextColor(resources.getColor(R.color.color_combo_selected_flag_none))
                secondText.setTextColor(resources.getColor(R.color.color_combo_selected_flag_none))
                fourthText.setTextColor(resources.getColor(R.color.color_combo_selected_time))
                fifthText.setTextColor(resources.getColor(R.color.color_combo_selected_time))
            } else {
                textMemberShipCombo1Bg.setVisibleOrGone(false)
                viewMemberShipCombo1Line.setVisibleOrGone(true)
                this@ComboView.setBackgroundResource(R.drawable.combo1_non_selected_bg)
                firstText.setBackgroundResource(R.drawable.combo1_non_selected_dpad)
                firstText.setTextColor(resources.getColor(R.color.color_combo1_non_selected_first_text))
                thirdText.setTextColor(resources.getColor(R.color.color_combo1_non_selected_third_text))
                secondText.setTextColor(resources.getColor(R.color.color_combo1_non_selected_third_text))
                fourthText.setTextColor(resources.getColor(R.color.color_combo1_non_selected_time))
                fifthText.setTextColor(resources.getColor(R.color.color_combo1_non_selected_time))
            }
        }
    }

    /**
     * Sets defaultHeight and changeHeight, which each animation frame reads; a selectHeight below
     * defaultHeight makes changeHeight negative, so the selected animation shrinks the tile.
     */
    fun initComboSize(defaultWidth: Int, defaultHeight: Int, selectHeight: Int) {
        this.defaultWidth = defaultWidth
        this.defaultHeight = defaultHeight
        this.selectHeight = selectHeight
        changeHeight = selectHeight - defaultHeight
        // The height is applied in a posted block, so it runs later from the view's message queue
        // rather than during this call.
        post {
            if (isSelect) {
                setViewHeight(selectHeight, this@ComboView)
            } else {
                setViewHeight(defaultHeight, this@ComboView)
            }
        }
    }

    fun updateView(isSelect: Boolean, position: Int) {
        this.isSelect = isSelect
        // 先不用动画，bg 设置为最后实际需要的资源
        setCombo1ViewNotAnimate()
        // Runs after the static styling, so the tile already shows its final colors and background
        // while the height and text motion play out.
        setCombo1ViewHasAnimate()
    }
}
