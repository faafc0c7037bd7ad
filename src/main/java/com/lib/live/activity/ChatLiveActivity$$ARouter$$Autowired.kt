/*
 * Copies ChatLiveActivity's intent extras into its fields, one key per field, when ARouter injects
 * the activity.
 */
package com.lib.live.activity

import com.alibaba.android.arouter.facade.template.ISyringe
import com.lib.common.entity.CallCommonParams
import com.lib.common.entity.CallUser
import com.lib.common.entity.LiveInfo
import com.lib.common.entity.LiveUser
import com.lib.common.http.api.login.UserInfo

/**
 * ARouter's injector of ChatLiveActivity's @Autowired extras, as its annotation processor writes
 * them (see WaitAnswerActivity's).
 */
class `ChatLiveActivity$$ARouter$$Autowired` : ISyringe {
  override fun inject(target: Any?) {
    // The cast throws if the target is anything other than a ChatLiveActivity.
    val substitute = target as ChatLiveActivity
    // A Parcelable extra is applied only when present, so an absent key keeps the field's initial
    // value.
    substitute.intent.getParcelableExtra<LiveUser>("data_live_user_info")?.let { substitute.liveUserExtra = it }

    substitute.intent.getParcelableExtra<UserInfo>("DATA_USER_INFO")?.let { substitute.userInfoExtra = it }

    substitute.intent.getParcelableExtra<CallUser>("data_call_user")?.let { substitute.callUserExtra = it }

    // The field's current value is the default twice: in getString, and again when the intent has
    // no extras at all.
    substitute.fromSource = substitute.intent.extras?.getString("data_from_source", substitute.fromSource) ?: substitute.fromSource

    // getBooleanExtra defaults to the field's own value, so a missing flag leaves it unchanged.
    substitute.isProxyCall = substitute.intent.getBooleanExtra("DATA_PROXY_CALL", substitute.isProxyCall)

    substitute.clickId = substitute.intent.extras?.getString("data_click_id", substitute.clickId) ?: substitute.clickId

    substitute.intent.getParcelableExtra<CallCommonParams>("data_call_common_params")?.let { substitute.commonParams = it }

    substitute.intent.getParcelableExtra<LiveInfo>("data_live_info")?.let { substitute.liveInfoExtra = it }

    substitute.isAlreadyAnswerExtra = substitute.intent.getBooleanExtra("data_call_is_already_answer", substitute.isAlreadyAnswerExtra)
  }
}
