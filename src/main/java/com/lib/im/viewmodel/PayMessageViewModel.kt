package com.lib.im.viewmodel

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lib.common.http.model.source.declare.ImSource
import com.lib.common.rong.message.PayType
import com.lib.common.utils.setSpanOnFirstMatch
import com.lib.im.R
import app.permission.ui.SimpleDialog
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PayMessageViewModel(
    val context: Context,
    savedStateHandle: SavedStateHandle,
    val scope: CoroutineDispatcher,
    val imRepository: ImSource
) : ViewModel() {
    /**
     * Missing ids default to 0L, and missing url and uid default to an empty string.
     */
    val payMessageId = savedStateHandle.get<Long>("key_pay_message_id") ?: 0L
    val messageId = savedStateHandle.get<Long>("key_message_id") ?: 0L
    val url = savedStateHandle.get<String>("key_url") ?: ""
    val uid = savedStateHandle.get<String>("data_uid") ?: ""
    val priceFlow = MutableStateFlow(SpannableStringBuilder(""))

    // The result of the unlock, for whoever waits on it: completed on success, failed with the
    // error otherwise (the minified build made it through a shared emitter factory).
    val resultSubject = CompletableDeferred<Unit>()

    var payJob: Job? = null
    var payTypeLabel: String = ""

    fun payMessage() {
        // While a payment is in flight, repeated calls do nothing until the collector clears
        // payJob.
        if (payJob != null) return
        payJob = viewModelScope.launch(scope) {
            // The job shows its progress dialog, so it runs on the main thread.
            withContext(Dispatchers.Main) { PayMessagePaymentJob(this@PayMessageViewModel)() }
        }
    }

    // The names PayMessagePaymentJob reads: the offer's label, the host who sent the message
    // (the chat's peer), the repository and the progress shown while the unlock runs.
    val messageType: String
        get() = payTypeLabel
    val anchorId: Long
        get() = uid.toLongOrNull() ?: 0L
    val repository: ImSource
        get() = imRepository
    val progress by lazy { SimpleDialog(com.blankj.utilcode.util.ActivityUtils.getTopActivity()) }

    init {
        val price = savedStateHandle.getStateFlow("key_price", 0)
        // A missing pay type falls back to image. Only VIDEO selects the video label; any other
        // value gets the picture label.
        val payType = savedStateHandle.get<Int>("key_pay_type") ?: PayType.IMAGE.value
        payTypeLabel = if (payType == PayType.VIDEO.value) context.getString(R.string.video) else context.getString(
            R.string.picture
        )

        // A price of 25 gives "25". Only the first "25" found in the formatted text is coloured.
        val priceStr = price.value.toInt().toString()
        val spannable = SpannableStringBuilder(context.getString(R.string.im_pay_text, payTypeLabel, priceStr))
        spannable.setSpanOnFirstMatch(
            priceStr,
            arrayOf<Any>(ForegroundColorSpan(context.getColor(R.color.color_FF883E))),
            33
        )

        var oldValue: SpannableStringBuilder
        var newValue: SpannableStringBuilder
        // Swaps out the initial empty builder. The loop retries if another writer changed the
        // value between the read and the set.
        do {
            oldValue = priceFlow.value
            newValue = spannable
        } while (!priceFlow.compareAndSet(oldValue, newValue))
    }
}
