/*
 * Adds voice recording to ImChatViewModel as extension functions that share its recorder,
 * recordJob and playStateFlow. startRecord launches a coroutine that runs recordVoice on the IO
 * dispatcher. recordVoice polls playStateFlow between microphone reads, so the UI steers a
 * recording only by changing that state. recordVoice returns the length and a send flag, and the
 * coroutine then either deletes the file or passes it to sendVoice, which shows the message and
 * sends it. AudioRecorder holds the AudioRecord and the output stream so stopRecord can close them
 * from outside; its stopped and closed flags keep that teardown from running twice.
 */
package com.lib.im.viewmodel

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import androidx.lifecycle.viewModelScope
import app.AppContext
import com.blankj.utilcode.util.GsonUtils
import com.lib.common.rong.message.ConversionMessageContent
import com.lib.common.rong.message.ConversionMessageData
import com.lib.common.rong.message.IMMessageType
import com.lib.common.rong.message.SimpleAudio
import com.lib.common.rong.message.toConversionMessage
import com.lib.common.utils.NotificationPermissionHelper
import com.lib.common.utils.TimeUtils
import com.lib.common.utils.UserSession
import io.rong.imlib.model.Message
import java.io.File
import java.io.FileOutputStream
import java.io.RandomAccessFile
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import record.AudioRecorder

/**
 * Voice messages of the chat page. A long press on the hold-to-talk button (GestureCallbackAdapter
 * kind 2) calls [startRecord]: the state becomes [Recording] and the microphone is written to a WAV
 * file (16 kHz, mono, 16 bit) while the seconds count up. Lifting the finger (TouchListenerImpl)
 * moves the state on; the recording then ends, and it is sent when the finger was still on the
 * button (hover) and it lasted at least a second, otherwise the file is dropped. After
 * [MAX_RECORD_SECONDS] the microphone stops and the recording waits for the release.
 * stopRecord (the page going away) ends a recording without sending it.
 */
private const val SAMPLE_RATE = 16000
/**
 * A PCM WAV header takes 44 bytes, so the file starts with this many zero bytes that are
 * overwritten at the end.
 */
private const val WAV_HEADER_SIZE = 44
private const val MAX_RECORD_SECONDS = 60L
/**
 * A recording of 999 ms or less is deleted and never sent.
 */
private const val MIN_RECORD_MILLIS = 1000L

fun ImChatViewModel.startRecord() {
    val context = AppContext.getContext()
    // Without the microphone permission the dialog asks for it; a later long press records.
    if (!NotificationPermissionHelper.hasAudioPermission(context)) {
        requestRecordPermission()
        return
    }
    // A second long press is ignored while the recorder is still set or the state still shows
    // Recording.
    if (recorder != null || playStateFlow.value is Recording) return
    val dir = File(context.cacheDir, "voice")
    dir.mkdirs()
    // Millisecond timestamps keep the names of successive recordings apart.
    val file = File(dir, "voice_${System.currentTimeMillis()}.wav")
    val audio = AudioRecorder()
    // Stored before the coroutine starts, so stopRecord can reach this recorder at once.
    recorder = audio
    // The finger is on the button when the long press fires, so a release now would send.
    playStateFlow.update { Recording(hover = true, duration = 0L, audioPath = file.absolutePath) }
    recordJob = viewModelScope.launch {
        val result = try {
            withContext(Dispatchers.IO) { recordVoice(audio, file) }
        } catch (e: CancellationException) {
            file.delete()
            throw e
        }
        // Clears the shared fields only while they still point at this recording, so a newer
        // recorder started in the meantime keeps its own.
        if (recorder === audio) {
            recorder = null
            recordJob = null
        }
        val (millis, send) = result
        val state = playStateFlow.value
        if (state is Recording) {
            // Ended from outside (stopRecord) with the finger still down: back to idle, as
            // pausePlayer does.
            playStateFlow.update { IdleChatState(init = true, stable = true) }
            file.delete()
            return@launch
        }
        // Example: a release on the button after 800 ms gives millis 800, which is under 1000, so
        // the file is deleted. A release off the button sends nothing at any length.
        if (!send || millis < MIN_RECORD_MILLIS) {
            file.delete()
            return@launch
        }
        // Seconds round down, so 2999 ms is sent as a 2 second message.
        sendVoice(file, millis / 1000L)
    }
}

/**
 * Records into [file] until the state leaves [Recording] or [audio] is stopped; gives the length
 * in milliseconds and whether to send it: only a release (the state TouchListenerImpl sets,
 * [ErrorChatState]) with the finger last on the button sends; pausePlayer's idle state does not.
 */
@SuppressLint("MissingPermission")
private fun ImChatViewModel.recordVoice(audio: AudioRecorder, file: File): Pair<Long, Boolean> {
    // The smallest read size the platform accepts for 16 kHz mono 16-bit. Zero or a negative value
    // signals an error and is checked inside the try.
    val minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
    // Follows the last Recording state seen, so the finger's final position decides whether to
    // send.
    var hover = true
    var released = false
    var dataSize = 0L
    var record: AudioRecord? = null
    try {
        // Returning inside try still runs finally, which marks the recorder closed.
        if (minBuffer <= 0) return 0L to false
        record = AudioRecord(
            MediaRecorder.AudioSource.MIC,
            SAMPLE_RATE,
            AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT,
            minBuffer * 2
        )
        // A recorder that failed to initialise yields a zero-length recording that is not sent.
        if (record.state != AudioRecord.STATE_INITIALIZED) return 0L to false
        val out = FileOutputStream(file)
        // Published on AudioRecorder so that code outside this loop can stop and release them.
        audio.audioRecord = record
        audio.outputStream = out
        // Room for the header, written once the data size is known.
        out.write(ByteArray(WAV_HEADER_SIZE))
        record.startRecording()
        // Each read returns at most minBuffer bytes, so the state is rechecked about once per
        // buffer.
        val buffer = ByteArray(minBuffer)
        var microphoneOn = true
        // stopped is the outside stop signal, checked before every read.
        while (!audio.stopped.get()) {
            val state = playStateFlow.value
            if (state !is Recording) {
                released = state is ErrorChatState
                break
            }
            hover = state.hover
            if (microphoneOn) {
                val read = record.read(buffer, 0, buffer.size)
                // A negative read is an AudioRecord error code; the data already written is kept
                // and still gets its header.
                if (read < 0) break
                if (read > 0) {
                    out.write(buffer, 0, read)
                    dataSize += read
                }
                // Two bytes per sample: the length follows from what was written.
                val seconds = dataSize / (SAMPLE_RATE * 2L)
                // Only whole-second changes are published. At 32,000 bytes per second, 48,000
                // bytes gives 1 s, so the state changes once a second rather than once per buffer.
                if (seconds != state.duration) {
                    // update checks the type again, because the UI may have moved the state on
                    // since it was read.
                    playStateFlow.update { if (it is Recording) it.copy(duration = seconds) else it }
                }
                // At 60 s, which is 1,920,000 bytes, the microphone stops but the loop keeps
                // running until a release or a stop.
                if (seconds >= MAX_RECORD_SECONDS) {
                    microphoneOn = false
                    record.stop()
                }
            } else {
                // Long enough: wait for the finger to be lifted.
                Thread.sleep(50L)
            }
        }
        // When nothing outside has closed the recorder, the file is finished here: recording
        // stops, close flushes the stream, and the header overwrites the placeholder.
        if (!audio.closed.get()) {
            // Needed only when the 60 s limit has not already stopped the microphone.
            if (record.recordingState == AudioRecord.RECORDSTATE_RECORDING) record.stop()
            out.close()
            writeWavHeader(file, dataSize)
        }
    } catch (e: Exception) {
        // The recorder was released or the stream closed by stopRecord, or the microphone failed.
        e.printStackTrace()
        return 0L to false
    } finally {
        // The closed flag makes the release happen once, whether it runs here or from stopRecord.
        if (!audio.closed.get()) {
            audio.closed.set(true)
            runCatching { audio.outputStream?.close() }
            record?.release()
            audio.audioRecord = null
        }
    }
    // A stop signal discards the recording whatever its length.
    if (audio.stopped.get()) return 0L to false
    // Milliseconds from bytes: 96,000 × 1000 / 32,000 = 3000 ms. The flag is true only after a
    // release with the finger still on the button.
    return dataSize * 1000L / (SAMPLE_RATE * 2L) to (released && hover)
}

/** Writes the RIFF/WAVE header of [dataSize] bytes of 16 kHz mono 16-bit PCM at the file start. */
private fun writeWavHeader(file: File, dataSize: Long) {
    // 16,000 samples per second × 2 bytes each = 32,000 bytes per second.
    val byteRate = SAMPLE_RATE * 2
    val header = java.nio.ByteBuffer.allocate(WAV_HEADER_SIZE).order(java.nio.ByteOrder.LITTLE_ENDIAN)
    header.put("RIFF".toByteArray(Charsets.US_ASCII))
    // The RIFF size is the file length minus the 8 bytes taken by the RIFF id and this field.
    header.putInt((dataSize + WAV_HEADER_SIZE - 8).toInt())
    header.put("WAVE".toByteArray(Charsets.US_ASCII))
    header.put("fmt ".toByteArray(Charsets.US_ASCII))
    // 16 is the fmt chunk length for PCM; the two shorts after it are format 1 (PCM) and 1
    // channel.
    header.putInt(16)
    header.putShort(1)
    header.putShort(1)
    header.putInt(SAMPLE_RATE)
    header.putInt(byteRate)
    // Block align is 2 bytes per frame, followed by 16 bits per sample.
    header.putShort(2)
    header.putShort(16)
    header.put("data".toByteArray(Charsets.US_ASCII))
    // toInt is enough here: the 60 s limit keeps the data near 1.9 MB.
    header.putInt(dataSize.toInt())
    // Mode rw overwrites the first 44 bytes in place and keeps the audio that follows them.
    RandomAccessFile(file, "rw").use { it.write(header.array()) }
}

/**
 * Shows the voice message in the list, then uploads and sends it (sendAudioMessage), as
 * sendImageMessage does for a picture.
 */
private fun ImChatViewModel.sendVoice(file: File, seconds: Long) {
    val senderUserId = UserSession.getCurrentUid().toString()
    // uidState holds the peer's id, which becomes the message target.
    val targetIdValue = uidState.value
    // Local clock plus the server offset, as for the other sent messages.
    val timestamp = System.currentTimeMillis() + TimeUtils.timeOffset
    val messageData = ConversionMessageData(
        IMMessageType.AUDIO.value,
        SimpleAudio(duration = seconds, localUrl = file.absolutePath),
        msgId = timestamp,
        sendTime = timestamp,
    )
    // A Message is built only to be converted into the list's message type; if the conversion
    // returns null, nothing is shown or sent.
    val message = Message().apply {
        this.senderUserId = senderUserId
        this.targetId = targetIdValue
        this.content = ConversionMessageContent.obtain(GsonUtils.toJson(messageData))
        this.sentStatus = Message.SentStatus.SENDING
    }.toConversionMessage(senderUserId, targetIdValue)
        ?.copy(
            sentTime = timestamp,
            dataTime = timestamp,
            localMessageId = timestamp,
        ) ?: return
    // Added to the list first, so the message shows in the SENDING state before sendAudioMessage
    // finishes.
    addMessages(arrayOf(message), false)
    sendAudioMessage(message)
}
