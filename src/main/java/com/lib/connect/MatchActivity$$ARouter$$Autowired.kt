/*
 * Copies launch-intent extras into a MatchActivity's fields, reading each field under a fixed key.
 * When an extra is missing, the field keeps the value it already holds, so the activity's declared
 * defaults survive.
 */
package com.lib.connect

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MatchActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws ClassCastException if inject is given anything other than a MatchActivity.
    val substitute = target as MatchActivity
    substitute.isSwipe = substitute.intent.getBooleanExtra("data_is_swipe",
        substitute.isSwipe)
    substitute.position = substitute.intent.getIntExtra("data_position", substitute.position)
    // String extras are read through the nullable extras bundle. The elvis keeps the current field
    // value both when the bundle is absent and when the stored string is null, so these non-null
    // String fields never receive null.
    substitute.userAvatar1 = substitute.intent.extras?.getString("data_user_avatar1", substitute.userAvatar1) ?: substitute.userAvatar1
    substitute.userAvatar2 = substitute.intent.extras?.getString("data_user_avatar2", substitute.userAvatar2) ?: substitute.userAvatar2
    substitute.userName = substitute.intent.extras?.getString("data_user_name", substitute.userName) ?: substitute.userName
    substitute.uid = substitute.intent.extras?.getString("data_uid", substitute.uid) ?: substitute.uid
    substitute.robotType = substitute.intent.extras?.getString("data_robot_type", substitute.robotType) ?: substitute.robotType
    substitute.isRobot = substitute.intent.getBooleanExtra("data_is_robot", substitute.isRobot)
  }
}
