package com.lib.live.activity

/**
 * 通话调用可运行对象
 * 功能：
 * 1. 将函数包装为Runnable，在运行时执行 [function]
 * 2. [kind] 0-3 用于 [ChatLiveActivity]，其它用于 [WaitAnswerActivity]
 *
 * @param kind 调用来源类型
 * @param function 要执行的操作函数
 */
class CallInvokeRunnable(val kind: Int, val function: () -> Unit) : Runnable {

    /**
     * 执行 [function]，各类型均直接调用
     */
    override fun run() {
        // Every branch calls the function in the same way, so the kind value does not change
        // behaviour here.
        when (kind) {
            0 -> {
                function.invoke()
            }

            1 -> {
                function.invoke()
            }

            2 -> {
                function.invoke()
            }

            3 -> {
                function.invoke()
            }

            4 -> {
                function.invoke()
            }

            else -> {
                // Kinds outside 0 to 4 still run the function, so an unknown kind is never
                // dropped.
                function.invoke()
            }
        }
    }
}
