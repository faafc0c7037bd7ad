/*
 * Loads the coin record one page at a time through UserApi. The result is a Flow that emits
 * Loading and then a single Success or Failure on the IO dispatcher. Instances come only from
 * getInstance, which builds one shared repository on first use.
 */
package com.lib.common.http.model.source.repository

import com.lib.common.http.ApiService
import com.lib.common.http.api.user.UserApi
import com.lib.common.http.api.user.UserCoinRecord
import com.lib.common.http.model.common.DataResult
import com.lib.common.http.model.common.ErrorCodeException
import com.lib.common.http.model.common.Page
import com.lib.common.http.model.common.Period
import com.lib.common.http.model.common.RequestContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * User data that is loaded page by page.
 */
class UserRepository private constructor() {

    private val api: UserApi
        get() = ApiService.getAPI(UserApi::class.java)

    /**
     * One page of the coin record in [period]; the request body is the page ("page", "size") and
     * the period ("start", "end") merged. Emits Loading, then Success or Failure.
     */
    fun getUserCoinRecord(page: Page, period: Period): Flow<DataResult<List<UserCoinRecord>?>> = flow {
        emit(DataResult.Loading)
        val result = try {
            val response = api.getCoinRecord(RequestContent.create(page, period))
            // A 200 reply gives Success even when data is null; any other code becomes a Failure
            // carrying ErrorCodeException(code, message).
            if (response.code == 200) {
                DataResult.Success(response.data)
            } else {
                DataResult.Failure(ErrorCodeException(response.code, response.message))
            }
        } catch (e: Throwable) {
            // Cancellation passes through, so the collector is not sent a Failure for it.
            if (e is kotlinx.coroutines.CancellationException) throw e
            DataResult.Failure(e)
        }
        emit(result)
    }.flowOn(Dispatchers.IO)

    companion object {
        @Volatile
        private var instance: UserRepository? = null

        @JvmStatic
        fun getInstance(): UserRepository =
            instance ?: synchronized(this) { instance ?: UserRepository().also { instance = it } }
    }
}
