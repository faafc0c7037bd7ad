/*
 * Fills an ARouter Postcard with extras read from the preview activity: index 0 adds only the user
 * id, and any other index adds uid, a fixed position of 1, and the robot type and flag.
 */
package com.lib.mine.activity

import com.alibaba.android.arouter.facade.Postcard


class PostcardArgsSetter(
    private val activity: VideoPreviewActivity,
    private val index: Int
) : ((Any?) -> Any?) {

    override fun invoke(data: Any?) {
        when (index) {
            0 -> {
                // The cast throws if the caller passes anything other than a Postcard.
                val postcard = (data as Postcard)
                postcard.withString("data_user_id", activity.userId.toString())
            }

            else -> {
                val postcard = (data as Postcard)
                postcard.withString("data_uid", activity.userId.toString())
                postcard.withInt("data_position", 1)
                postcard.withString("data_robot_type", activity.previewData.robotType)
                postcard.withBoolean("data_is_robot", activity.previewData.isRobot)
            }
        }
    }

}
