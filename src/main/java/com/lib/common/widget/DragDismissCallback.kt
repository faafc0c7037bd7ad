/*
 * ViewDragHelper callback that lets a child of TopDragDismissLayout be dragged up and dismissed.
 * Capture records the child's starting top; each vertical move turns the distance into dragPercent
 * of the parent's height and fades the child; release uses dragPercent to choose between settling
 * back and sliding off. isDismissing carries that choice to the later IDLE state, where the child
 * is removed and the layout's onDismissListener runs.
 */
package com.lib.common.widget

import android.view.View
import androidx.customview.widget.ViewDragHelper
import com.blankj.utilcode.util.SizeUtils
import app.common.DebugLog

/**
 * isDragEnabled is fixed at construction and returned by every tryCaptureView call, so it alone
 * decides whether any child can be captured.
 */
class DragDismissCallback(
    private val parentLayout: TopDragDismissLayout,
    private val isDragEnabled: Boolean
) : ViewDragHelper.Callback() {
    private var capturedView: View? = null
    private var isDismissing = false
    private var dragPercent = 0f
    private var capturedTop = 0
    /**
     * Zero dp gives zero pixels, so horizontal drags keep the child at left 0 and release settles
     * it there too.
     */
    private val clampLeft = SizeUtils.dp2px(0f)

    override fun clampViewPositionHorizontal(// 限制手指在该view上水平方向滑动时，view的显示位置
        child: View,
        left: Int,
        dx: Int
    ): Int {
        return clampLeft
    }

    override fun clampViewPositionVertical(// 限制手指在该view上垂直方向滑动时，view的显示位置
        child: View,
        top: Int,
        dy: Int
    ): Int {
        val parentHeight: Int = parentLayout.getHeight() //父布局的高度

        // 记录子view上下移动的距离
        val deltaY: Int = Math.abs(top - capturedTop)
        // Example: parent 1000 px, top moving from 0 to -300 gives dragPercent 0.3 and alpha 0.7;
        // with zero height the division is skipped and dragPercent keeps its last value.
        if (parentHeight > 0) {
            // 对移动距离作百分比
            dragPercent = deltaY.toFloat() / parentHeight
            DebugLog.logInfo("dragPercent= $dragPercent")
        }

        // 改变子view 的透明度，上下拉时，实现渐显效果
        child.alpha = 1 - dragPercent

        // 不让子view向下移动超过父布局顶部
        return if (top > 0) 0 else top
    }


    override fun onViewCaptured(capturedChild: View, activePointerId: Int) {
        super.onViewCaptured(capturedChild, activePointerId)
        capturedView = capturedChild
        // capturedTop is the reference for each deltaY and the spring-back target used on release.
        capturedTop = capturedChild.getTop()
        dragPercent = 0f
        isDismissing = false
    }

    override fun onViewDragStateChanged(state: Int) {
        val layout: TopDragDismissLayout = parentLayout
        if (isDismissing && state == ViewDragHelper.STATE_IDLE) { // 如果当前正处于关闭的状态，且拖拽已停止
            // 则将当前子view从父布局中移除，并回调关闭的监听器方法
            layout.removeView(capturedView)
            // Resets the faded child's alpha to 1 once it has been removed.
            capturedView?.alpha=1f
            layout.onDismissListener?.invoke()
        }
        DebugLog.logDebug("onViewDragStateChanged===>$state")
    }

    override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
        // 如果滑动的距离没有超过1/2, 则弹回原来的位置，否则关闭子view
        isDismissing = dragPercent >= 0.5f
        val layout: TopDragDismissLayout = parentLayout
        // At exactly half, dragPercent 0.5 counts as a dismiss; the dismiss target is the parent's
        // height, negated below, so the child settles a full parent height upward, while
        // spring-back uses -capturedTop.
        val finalTop: Int = if (isDismissing) layout.getHeight() else capturedTop


        releasedChild.alpha = if (isDismissing) 0f else 1f
        // The settle only starts here; the layout's computeScroll advances it each frame after the
        // invalidate below.
        layout.dragHelper.settleCapturedViewAt(
            clampLeft,
            -finalTop
        )
        layout.invalidate()
    }

    override fun tryCaptureView(child: View, pointerId: Int): Boolean {
        // 决定手指在该View上滑动时，是否捕获该view
        return isDragEnabled
    }
}
