/*
 * Serves as a callback whose action is picked by kind. Kind 0 receives a router Postcard and
 * attaches argument to it as the "data_user_id" string extra. Any other kind receives a possibly
 * null SimpleUserInfo and posts a local notification about that user, passing argument along. It
 * does so only when the app is in the background, notification permission is granted and the user
 * is not banned.
 */
package com.lib.connect.fragment

import com.alibaba.android.arouter.facade.Postcard
import com.lib.common.database.entity.SimpleUserInfo
import com.lib.common.utils.NotificationPermissionHelper
import com.lib.common.utils.UserSession
import com.lib.common.utils.toFullUrl
import com.lib.main.push.PushManager
import config.AppConfig

import java.util.Random

class MatchPushHandler(
    val argument: String,
    val kind: Int,
) : ((Any?) -> Unit) {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val userInfo = value as Postcard
                userInfo.withString("data_user_id", argument)
                return Unit
            }
            else -> {
                // A null user, a foreground app, missing permission or a banned user each end the
                // call without posting anything.
                val user = value as SimpleUserInfo?
                if (user != null && !com.blankj.utilcode.util.AppUtils.isAppForeground()) {
                    val hasSpecificNotificationPermission = NotificationPermissionHelper.hasNotificationPermission(AppConfig.getContext())
                    if (hasSpecificNotificationPermission) {
                        if (!user.is_ban()) {
                            // A new notification id from 0 to 99 is drawn on each call.
                            val random = Random().nextInt(100)
                            val title = user.getNickName()
                            val localURL = user.getHeadImage() ?: ""
                            // Local files are used as they are; anything else is turned into a full URL
                            val icon =
                                if (localURL.startsWith("/storage/emulated/")) {
                                    localURL
                                } else {
                                    // A null head image leaves localURL empty, so it fails the
                                    // prefix test and yields a null icon, which is then sent as an
                                    // empty string.
                                    user.getHeadImage()?.let { it.toFullUrl() }
                                }
                            PushManager.sendNotification(
                                random,
                                title,
                                user.getUID(),
                                argument,
                                icon ?: "",
                                "",
                                2,
                                0,
                                false,
                                0,
                            )
                        }
                    }
                }
                return Unit
            }
        }
    }
}
