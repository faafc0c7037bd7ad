/*
 * Either finishes the ship activity (mode 0) or shows a PromptDialog whose exit action is a mode-0
 * instance, so exiting that dialog finishes the activity.
 */
package com.lib.connect

import com.lib.connect.dialog.PromptDialog

class ShipActivityAction(val activity: MShipAActivity, private val mode: Int)
    : () -> Unit {
    override fun invoke() {
        val activity = activity
        when(mode) {
            0 ->{
                activity.finish()
            }
            else ->{
                val dialog = PromptDialog(activity)
                dialog.onExitClickListener = ShipActivityAction(activity, 0)
                dialog.show()
            }
        }
    }
}
