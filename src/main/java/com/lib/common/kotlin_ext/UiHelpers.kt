package com.lib.common.kotlin_ext

import android.os.Handler
import android.os.Looper
import android.view.View

import com.blankj.utilcode.util.ToastUtils

/**
 * 通用UI辅助工具类
 *
 * 本文件包含与UI相关的通用辅助函数、属性扩展和工具方法。
 */

/** 主线程Handler实例，用于在主线程上执行任务 */
val mainHandler = Handler(Looper.getMainLooper())

fun logMsg(msg: String) {}

/**
 * View上存储的时间戳属性
 */
private const val VIEW_TAG_TIMESTAMP = 1766613352
/**
 * Reads 0 when no Long is stored under this key, so an unset view compares as the oldest
 * timestamp.
 */
var View.tagTimestamp: Long
    get() = (getTag(VIEW_TAG_TIMESTAMP) as? Long) ?: 0L
    set(value) = setTag(VIEW_TAG_TIMESTAMP, value)

/**
 * The click throttle's check under the minifier's name (b0.e) that the VIP pages' merged click
 * listeners call: milliseconds from [view]'s last accepted tap to [now].
 */
object TapThrottle {
    @JvmStatic
    fun e(now: Long, view: View): Long = now - view.tagTimestamp
}

/**
 * 显示Toast提示消息的便捷方法
 */
fun showToast(msg: String) {
    ToastUtils.showShort(msg)
}

/**
 * Runs [action] on a click unless the previous accepted click of this view was less than
 * [interval] ms ago; checkable views take every click.
 */
inline fun <T : View> T.setDebouncedClickListener(interval: Long = 500L, crossinline action: (T) -> Unit) {
    setOnClickListener {
        val now = android.os.SystemClock.uptimeMillis()
        if (now - tagTimestamp > interval || this is android.widget.Checkable) {
            tagTimestamp = now
            action(this)
        }
    }
}
