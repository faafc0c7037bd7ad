/*
 * Implements ImSource with Retrofit calls to ImApi. Typed bodies go out as Gson JSON through
 * jsonBody, and map bodies go through CommonParams.buildRequestBody. Every reply passes
 * dataOrThrow, which turns a non-200 code into an ErrorCodeException. The two Flow methods emit
 * Loading and then one Success or Failure on the IO dispatcher; the two suspend methods wrap the
 * same work in a Result.
 */
package com.lib.common.http.model.source.remote

import com.google.gson.Gson
import com.lib.common.http.ApiService
import com.lib.common.http.api.BaseData
import com.lib.common.http.api.im.ImApi
import com.lib.common.http.model.common.DataResult
import com.lib.common.http.model.common.ErrorCodeException
import com.lib.common.http.model.params.PayMessageParams
import com.lib.common.http.model.params.SendIMMessageParams
import com.lib.common.http.model.response.SendIMMessageResponse
import com.lib.common.http.model.source.declare.ImSource
import com.lib.common.rong.message.ConversionMessage
import com.lib.common.utils.CommonParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * [ImSource] over the server's ImApi.
 */
class ImRemoteSource : ImSource {

    /**
     * Looked up again on each access instead of being held by this object.
     */
    private val api: ImApi
        get() = ApiService.getAPI(ImApi::class.java)

    private val gson = Gson()

    private fun jsonBody(value: Any): RequestBody =
        gson.toJson(value).toRequestBody("application/json; charset=utf-8".toMediaType())

    /** The data of a 200 reply, else an ErrorCodeException with the server's code and message. */
    private fun <T> BaseData<T>.dataOrThrow(): T? {
        // A reply with any code but 200 becomes ErrorCodeException(code, message), even when data
        // is present. The flow methods turn it into a Failure, and runCatching turns it into a
        // failed Result.
        if (code != 200) throw ErrorCodeException(code, message)
        return data
    }

    override fun sendIMMessage(params: SendIMMessageParams<*>): Flow<DataResult<SendIMMessageResponse>> = flow {
        emit(DataResult.Loading)
        val result = try {
            val data = api.sendIMMessage(jsonBody(params)).dataOrThrow()
            // A 200 reply without data still counts as sent: the caller gets an answer built here,
            // with msgId 0 and the device clock as sendTime.
            DataResult.Success(data ?: SendIMMessageResponse(sendTime = System.currentTimeMillis()))
        } catch (e: Throwable) {
            // Cancellation is rethrown, so a cancelled collector stops the flow instead of
            // receiving a Failure.
            if (e is kotlinx.coroutines.CancellationException) throw e
            DataResult.Failure(e)
        }
        emit(result)
    }.flowOn(Dispatchers.IO)

    override suspend fun readMessages(messageIds: List<Long>): Result<Unit> = runCatching {
        api.readMessages(CommonParams.buildRequestBody(mapOf("msg_ids" to messageIds))).dataOrThrow()
        Unit
    }

    override suspend fun markAudioRead(message: ConversionMessage<*>): Result<Unit> = runCatching {
        api.markAudioRead(CommonParams.buildRequestBody(mapOf("msg_id" to message.messageId))).dataOrThrow()
        Unit
    }

    override fun payMessage(params: PayMessageParams): Flow<DataResult<Any>> = flow {
        emit(DataResult.Loading)
        val result = try {
            val data = api.payMessage(jsonBody(params)).dataOrThrow()
            DataResult.Success(data ?: Unit)
        } catch (e: Throwable) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            DataResult.Failure(e)
        }
        emit(result)
    }.flowOn(Dispatchers.IO)
}
