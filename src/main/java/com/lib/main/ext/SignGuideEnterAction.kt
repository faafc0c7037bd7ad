/*
 * Tags a sign guide callback with where it came from. Every kind, including unknown ones, runs the
 * same callback once and returns Unit.
 */
package com.lib.main.ext

class SignGuideEnterAction(
    val kind: Int,
    val checkSignGuideEnter: () -> Any?
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            KIND_FROM_ACTIVITY_BACK-> {
                checkSignGuideEnter.invoke()
            }
            KIND_FROM_VIPDISCOUNT_DETAIN -> {
                checkSignGuideEnter.invoke()
            }
            else -> {
                checkSignGuideEnter.invoke()
            }
        }
        return Unit
    }
    companion object {
        const val KIND_FROM_ACTIVITY_BACK = 0
        const val KIND_FROM_VIPDISCOUNT_DETAIN = 1
        /**
         * Used by VipDiscountDialogAction when its pay dialog is closed.
         */
        const val KIND_FROM_VIPDISCOUNT_CLOSE = 2
    }
}
