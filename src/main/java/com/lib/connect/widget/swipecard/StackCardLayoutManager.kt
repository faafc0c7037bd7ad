/*
 * Lays out every adapter item at once as a stack, so each layout pass rebuilds the whole pile from
 * scratch. Each child is measured, pinned to the left padding and centred vertically. Later
 * positions are added later and so draw on top of earlier ones.
 */
package com.lib.connect.widget.swipecard

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 简单的堆叠卡片布局管理器
 * 所有子 view 垂直居中、靠左叠放，用于实现卡片堆效果。
 */
class StackCardLayoutManager : RecyclerView.LayoutManager() {

    /**
     * WRAP_CONTENT lets each card keep its own measured size, which onLayoutChildren reads back
     * through the decorated width and height.
     */
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams? {
        return RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // 先分离并回收所有已有的 view
        detachAndScrapAttachedViews(recycler)

        val itemCount = itemCount
        if (itemCount == 0) return

        val parentHeight = height
        // Integer halving centres each child: for a parent 800 high and a child 201 high, top is
        // 400 - 100 = 300 and bottom is 501.
        val parentMiddle = parentHeight / 2

        // 依次添加所有 item，按位置顺序叠放，垂直居中
        for (i in 0 until itemCount) {
            val view = recycler.getViewForPosition(i)
            addView(view)

            // No used space is passed, so every child is measured against the full parent, not
            // against the space left by earlier cards.
            measureChildWithMargins(view, 0, 0)
            val width = getDecoratedMeasuredWidth(view)
            val height = getDecoratedMeasuredHeight(view)

            val left = paddingLeft
            val top = parentMiddle - height / 2
            val right = left + width
            val bottom = top + height

            layoutDecorated(view, left, top, right, bottom)

            // 按层级缩放，当前缩放系数为 0，各层大小相同
            val scale = 1 - 0.0f * i
            view.scaleX = scale
            view.scaleY = scale
        }
    }
}
