/*
 * Closes the AnchorInfoActivity when invoked and ignores the string value. Both kind branches
 * finish the activity.
 */
package com.lib.mine.activity

class AnchorInfoFinishAction(private val activity: AnchorInfoActivity, private val kind: Int) : (String) -> Unit {
    override fun invoke(value: String) = when (kind) {
        0 -> activity.finish()
        else -> activity.finish()
    }
}
