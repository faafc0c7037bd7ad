/*
 * Scatters user head views at random spots around the middle of a FrameLayout and removes them
 * again on a timer. addChildView waits for the head image to load, then picks a top-left corner
 * with getRandomNumberInRange inside the bounds that onMeasure stores in rect. It scales the view
 * in, and after 5 seconds scales it out through runnable and writes false for that image into
 * nearbyViewModel.robotCache. nearbyViewModel is lateinit, so it must be assigned before any
 * delayed callback fires.
 */
package com.lib.ne.widget

import childview.NearbyChildViewManager
import app.callbacks.ClickListener
import app.callbacks.RemoveViewListener
import app.common.DebugLog
import com.lib.common.http.api.login.UserInfo
import com.lib.ne.viewmodel.NearbyViewModel
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import util.DimenUtils
import support.RandomHolder

class NearbyHeadContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Main-looper handler, so the delayed scale-out and cache write run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    lateinit var childViewManager: NearbyChildViewManager
    /**
     * Range for a head's top-left corner, filled by onMeasure; it stays all zero until the first
     * measure pass.
     */
    private val rect = Rect()
    private val headViewWidth = DimenUtils.dp(80)
    private val headViewHeight = DimenUtils.dp(100)
    /**
     * Shrinks a head from full size to zero with show set to false; the 5-second timer in
     * addChildView calls it.
     */
    internal val runnable: (childView: View) -> Unit = {
        setScaleAnim(it, 1f, 0f, false)
    }
    lateinit var nearbyViewModel: NearbyViewModel

    fun addChildView(childView: NearbyHeadView, headImage: String, distance: String, userInfo: UserInfo) {
        childView.update(headImage, distance, onLoadSuccess = {
            //此处需要等待头像加载成功再把view添加到父布局
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            var random = getRandomNumberInRange()
            try {
                DebugLog.logError("addChildView:   measuredWidth = $measuredWidth ")
                // Head-sized box centred in this view; any candidate position overlapping it is
                // rejected.
                val rect = android.graphics.Rect(
                    measuredWidth / 2 - headViewWidth / 2,
                    measuredHeight / 2 - headViewHeight / 2,
                    measuredWidth / 2 + headViewWidth / 2,
                    measuredHeight / 2 + headViewHeight / 2
                )
                DebugLog.logError("addChildView: $rect ")

                // keep picking positions until the head no longer overlaps the center area
                while (random.intersect(rect)) {
                    // Rect.intersect shrinks the candidate to the overlap when it returns true, so
                    // a fresh rect is drawn instead of reusing the old one.
                    random = getRandomNumberInRange()
                }
                DebugLog.logError("addChildView:  2222==== $rect ")
            } catch (e: Throwable) {
                e.printStackTrace()
                DebugLog.logError("addChildView:  $e")
            }
            layoutParams.leftMargin = random.left
            layoutParams.topMargin = random.top
            addView(childView, layoutParams)
            setScaleAnim(childView, 0f, 1f, true)
            // A tap opens the user's profile (ClickListener kind 0).
            childView.setOnClickListener(ClickListener(userInfo, 0, childView))
            handler.postDelayed({
                runnable(childView)
                // Once the head starts shrinking, its image key is set to false in the robot
                // cache.
                nearbyViewModel.robotCache.put(headImage, false)
            }, 5000L)
        })
    }

    /**
     * Returns a head-sized Rect whose top-left lies anywhere in rect, both ends included. A
     * negative span counts as 0, which pins the corner at rect.left or rect.top. Example:
     * measuredWidth 500 px with a 100 px head gives rect.left 100 and right 400, a span of 300, so
     * rx is 100..400 and the head ends by 500.
     */
    private fun getRandomNumberInRange(): Rect {
        val width = if (rect.right - rect.left > 0) {
            rect.right - rect.left
        } else {
            0
        }
        val height = if (rect.bottom - rect.top > 0) {
            rect.bottom - rect.top
        } else {
            0
        }
        val rx = RandomHolder.random.nextInt(width + 1) + rect.left
        val ry = RandomHolder.random.nextInt(height + 1) + rect.top
        return Rect(rx, ry, rx + headViewWidth, ry + headViewHeight)

    }

    /**
     * Runs scaleX and scaleY together from start to end over 500 ms. Only scaleX carries the
     * RemoveViewListener, so show and the child reach it once per animation.
     */
    private fun setScaleAnim(childView: View, start: Float, end: Float, show: Boolean) {

        val scaleX: ObjectAnimator = ObjectAnimator.ofFloat(childView, "scaleX", start, end)
        val scaleY: ObjectAnimator = ObjectAnimator.ofFloat(childView, "scaleY", start, end)
        scaleX.addListener(RemoveViewListener(show, this@NearbyHeadContainerView, childView))
        scaleX.setDuration(500)
        scaleY.setDuration(500)
        scaleX.start()
        scaleY.start()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Insets the range by one head width and height. When the view is at least two heads wide
        // and tall, every placed head stays inside the view and at least one head size from the
        // left and top edges.
        rect.set(headViewWidth, headViewHeight, measuredWidth - headViewWidth, measuredHeight - headViewHeight)
    }

}
