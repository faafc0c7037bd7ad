package com.lib.common.http.model.source.declare

import com.lib.common.http.model.common.DataResult
import com.lib.common.http.model.params.PayMessageParams
import com.lib.common.http.model.params.SendIMMessageParams
import com.lib.common.http.model.response.SendIMMessageResponse
import com.lib.common.rong.message.ConversionMessage
import kotlinx.coroutines.flow.Flow

/**
 * Chat messages that go through the app server (not the IM SDK).
 */
interface ImSource {

    /** Sends [params]; emits Loading, then Success with the server's answer or Failure. */
    fun sendIMMessage(params: SendIMMessageParams<*>): Flow<DataResult<SendIMMessageResponse>>

    /** Reports the messages as read. */
    suspend fun readMessages(messageIds: List<Long>): Result<Unit>

    /** Reports the voice message as listened to. */
    suspend fun markAudioRead(message: ConversionMessage<*>): Result<Unit>

    /**
     * Unlocks a paid message; Failure carries an ErrorCodeException (e.g. 1001, not enough
     * diamonds) when the server refuses.
     */
    fun payMessage(params: PayMessageParams): Flow<DataResult<Any>>
}
