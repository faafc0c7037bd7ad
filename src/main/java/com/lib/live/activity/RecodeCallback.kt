/*
 * For type 0, returns a ProfileCardBinding inflated with the activity's inflater; any other type
 * finishes RecodeActivity and returns Unit.
 */
package com.lib.live.activity

import app.binding2.ProfileCardBinding
import com.lib.common.kotlin_ext.inflaterFromContext

/**
 * 按 type 返回 ViewBinding 实例或关闭页面
 */
class RecodeCallback(
    private val activity: RecodeActivity,
    private val type: Int
) : (() -> Any?) {
    override fun invoke(): Any {
        when (type) {
            0->{
                return ProfileCardBinding.inflate(activity.inflaterFromContext())
            }
            else->{
                // 关闭页面
                activity.finish()
            }
        }
        return Unit
    }
}
