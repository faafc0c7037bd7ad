/*
 * Dismiss listener holding a MatchProvider and a mode; onDismiss uses neither, since both of its
 * branches are empty.
 */
package com.lib.connect

import android.content.DialogInterface

/**
 * ProviderDismissListener.kt
 * 提供者关闭监听器
 */
class ProviderDismissListener(
    private val provider: MatchProvider,
    private val mode: Int
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        // 两种模式均无操作
        when (mode) {
            0 -> {
            }
            else -> {
            }
        }
    }
}
