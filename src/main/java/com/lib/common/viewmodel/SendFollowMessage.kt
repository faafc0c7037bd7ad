/*
 * Sends a follow notice to uid as an IM message. The nickname is wrapped in SimpleText and tagged
 * with the FOLLOW type. The repository's flow is then collected with ImMessageCollector, so the
 * call suspends until that flow completes.
 */
package com.lib.common.viewmodel

import com.lib.common.http.model.params.IMMessageContentParams
import com.lib.common.http.model.params.SendIMMessageParams
import com.lib.common.rong.message.IMMessageType
import com.lib.common.rong.message.SimpleText

suspend fun sendFollowMessage(nickName: String, uid: Int, commonViewModel: CommonViewModel) {
    val messageData = SimpleText(nickName)
    val content = IMMessageContentParams(IMMessageType.FOLLOW.value, messageData)
    val params = SendIMMessageParams(255, uid, content)
    commonViewModel.repository.sendIMMessage(params).collect(ImMessageCollector(params, uid))
}
