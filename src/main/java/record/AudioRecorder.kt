package record

import android.media.AudioRecord
import java.io.OutputStream
import java.util.concurrent.atomic.AtomicBoolean

/**
 * One voice recording in progress: the platform recorder, the file stream the samples go to, and
 * the flags the recording loop checks (stopped: stop reading; closed: the stream is done).
 */
class AudioRecorder(
    var audioRecord: AudioRecord? = null,
    var outputStream: OutputStream? = null,
) {
    val stopped = AtomicBoolean(false)
    val closed = AtomicBoolean(false)
}
