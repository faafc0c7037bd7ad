/*
 * Runs one of four actions for QuickModeActivity, chosen by type. Type 0 clears the global
 * isQuickMode flag and finishes, 1 only finishes, 2 inflates a HeaderPanelBinding, and any other
 * value creates a QuickModeController. Both finishing branches return Unit.
 */
package com.lib.live.activity

import app.binding2.HeaderPanelBinding
import com.lib.common.http.api.live.isQuickMode
import quickmode.QuickModeController

// 按 type 关闭页面、创建视图绑定或控制器
class QuickModeCallback(private val activity: QuickModeActivity,private val type: Int) : () -> Any?  {
    override fun invoke(): Any? {

        when (type) {
            0->{
                // 退出快速模式并关闭页面
                isQuickMode.set(false)
                activity.finish()
                return Unit
            }
            1->{
                activity.finish()
                return Unit
            }
            2->{
                // 视图绑定
                return HeaderPanelBinding.inflate(activity.layoutInflater)
            }
            else->{
                return QuickModeController(activity)
            }
        }
    }

}
