package com.lib.common.component

import com.lib.common.kotlin_ext.logMsg
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lib.common.http.Errors
import com.lib.common.http.Results
import com.lib.common.http.api.BaseData
import com.lib.common.kotlin_ext.processApiResponse
import com.lib.common.utils.Bus.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun ViewModel.launch(
    block: suspend CoroutineScope.() -> Unit,
    error: (suspend (Throwable) -> Unit)?
) =
    viewModelScope.launch {
        try {
            block()
        } catch (ex: Throwable) {
            // With a null error handler the exception is swallowed.
            error?.invoke(ex)
        }
    }

fun ViewModel.launchIO(
    block: suspend CoroutineScope.() -> Unit,
    error: (suspend (Throwable) -> Unit)?
) {
    // Unlike launch, the block and error callback run on the IO dispatcher.
    viewModelScope.launch(Dispatchers.IO) {
        try {
            block()
        } catch (ex: Throwable) {
            error?.invoke(ex)
        }
    }
}

/**
 * Returns true only when the response maps to Results.Success, which is what lets retryRequest
 * stop early; every failed attempt still calls onFailed once.
 */
private suspend fun <T : Any> doRequest(
    apiCall: suspend () -> BaseData<T>,
    onSuccess: (T, Boolean) -> Unit,
    onFailed: (Errors.NetworkError) -> Unit
): Boolean {
    try {
        val value = processApiResponse(apiCall())
        return when (value) {
            is Results.Success -> {
                withContext(Dispatchers.Main) {
                    onSuccess(value.data, true)
                }
                true
            }

            is Results.Failure -> {
                // The cast throws ClassCastException for any other error type, and the catch below
                // then reports a generic NetworkError instead.
                val err = value.error as Errors.NetworkError
                // 121: 토큰 인증 실패
                if (err.code == 121)
                    EventBus.with<String>("event_token_fail").emit("")
                withContext(Dispatchers.Main) {
                    logMsg(err.errorMessage)
                    onFailed(err)
                }
                false
            }
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            onFailed(Errors.NetworkError())
        }
        logMsg("Catch!!! msg=${e.message}")
        return false
    }
}

/***
 * 네트워크 요청 후 결과를 onSuccess / onFailed 로 전달한다.
 *
 */
fun <T : Any> ViewModel.request(
    apiCall: suspend () -> BaseData<T>,
    onSuccess: (T, Boolean) -> Unit,
    onFailed: (Errors.NetworkError) -> Unit
) {


    viewModelScope.launch {
        // runCatching also catches CancellationException, so onFailed can fire when the ViewModel
        // is cleared mid-request.
        runCatching {
            // Make the network call and suspend execution until it finishes
            when (val value = processApiResponse(apiCall())) {
                is Results.Success -> withContext(Dispatchers.Main) {
                    onSuccess(value.data, true)
                }

                is Results.Failure -> {
                    val err = value.error as Errors.NetworkError
                    // 121: 토큰 인증 실패
                    if (err.code == 121)
                        EventBus.with<String>("event_token_fail").emit("")
                    withContext(Dispatchers.Main) {
                        logMsg(err.errorMessage)
                        onFailed(err)
                    }
                }
            }
        }.onFailure { e ->
            e.printStackTrace()
            // Unlike doRequest, this runs on the launching dispatcher without switching to Main.
            onFailed(Errors.NetworkError())
            logMsg("Catch!!! msg=${e.message}")
        }
    }
}

fun <T : Any> ViewModel.retryRequest(
    retryCount: Int,
    apiCall: suspend () -> BaseData<T>,
    onSuccess: (T, Boolean) -> Unit,
    onFailed: (Errors.NetworkError) -> Unit,
    hasLoading: Boolean
) {

    viewModelScope.launch {

        // Zero or a negative count makes no request at all, so neither callback is ever called.
        if (retryCount <= 0) {
            return@launch
        }
        // rc counts attempts left, so retryCount 3 means at most three calls: the loop stops on
        // the first true from doRequest or when rc reaches 0.
        var rc = retryCount

        while (rc > 0) {
            rc--
            val sucess = doRequest(apiCall, onSuccess, onFailed)
            if (sucess) {
                break
            }
            // Fixed 100 ms pause between attempts, with no backoff.
            delay(100L)
        }
    }
}

/**
 * [request] with both callbacks optional: a missing onSuccess or onError simply drops that
 * outcome (the token-failure event for code 121 is still sent).
 */
@JvmOverloads
fun <T : Any> ViewModel.requestWithDefaults(
    action: suspend () -> BaseData<T>,
    onSuccess: ((T, Boolean) -> Any?)? = null,
    onError: ((Errors.NetworkError) -> Any?)? = null
) {
    request(action, { data, fromNetwork -> onSuccess?.invoke(data, fromNetwork) }, { error -> onError?.invoke(error) })
}

/**
 * [requestWithDefaults] with the view model passed first, as the Java callers and some Kotlin
 * callers write it. [mask] is the bit set of the arguments the caller left to their defaults
 * (bit 1 onSuccess, bit 2 onFailure); a left-out callback drops that outcome.
 */
fun <T : Any> requestWithDefaults(
    viewModel: ViewModel,
    request: suspend () -> BaseData<T>,
    onSuccess: ((T, Boolean) -> Unit)? = null,
    onFailure: ((Errors.NetworkError) -> Unit)? = null,
    mask: Int = 0
) {
    viewModel.requestWithDefaults(
        request,
        if (mask and 2 != 0) null else onSuccess,
        if (mask and 4 != 0) null else onFailure
    )
}

/**
 * Fire-and-forget request for calls that may run side by side with others (hang-up, quality and
 * first-frame reports): the call itself runs on the IO dispatcher, the callbacks on the main
 * thread. Unlike [request] nothing is logged to the UI on failure.
 */
@JvmOverloads
fun <T : Any> ViewModel.parallelRequest(
    data: suspend () -> BaseData<T>,
    err: ((Errors.NetworkError) -> Any?)? = null,
    sucFun: ((T, Boolean) -> Any?)? = null
) {
    viewModelScope.launch {
        val response = try {
            withContext(Dispatchers.IO) { data() }
        } catch (e: Throwable) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            err?.invoke(Errors.NetworkError(exception = e))
            return@launch
        }
        if (response.code == 200) {
            // Like request: a success without data hands on an empty string.
            @Suppress("UNCHECKED_CAST")
            sucFun?.invoke((response.data ?: "") as T, true)
            return@launch
        }
        // 121: token rejected
        if (response.code == 121)
            EventBus.with<String>("event_token_fail").emit("")
        err?.invoke(Errors.NetworkError(response.code, response.message, response.data))
    }
}
