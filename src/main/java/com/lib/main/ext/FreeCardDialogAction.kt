/*
 * Zero-argument callback whose kind picks the action: 0 sends "retain" test users back to the
 * match tab, and any other value reloads sign data.
 */
package com.lib.main.ext

import com.blankj.utilcode.util.ActivityUtils
import com.lib.common.tab.MainTab
import com.lib.common.utils.Bus.EventBus
import com.lib.main.MainActivity
import app.common.KvStore

/*免费卡弹窗 / 签到数据刷新 回调*/
class FreeCardDialogAction(
    val activity: MainActivity,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                if (KvStore.getString("MATCH_AB_TEST_TYPE", null) == "retain") {
                    // Finishes the activities above the main one, then selects the match tab and
                    // posts a global match-start event.
                    ActivityUtils.finishToActivity(activity, false)

                    activity.binding.tabBar.setPosition(MainTab.Match.ordinal)
                    EventBus.with<String>("event_match_start").postGlobal("")
                }
            }
            else -> activity.mainViewModel.loadSignData()
        }
    }
}
