/*
 * Shared table name constants, keeping each name spelled one way across entities and queries.
 */
package com.lib.common.database.base

object Table {

    const val LiveGift = "live_gift"

    const val robotMsg = "robot_msg"

    const val simpleUserInfo = "simple_user_info"

    const val CONVERSION_HISTORY_MESSAGE = "conversion_history_message_table"
}
