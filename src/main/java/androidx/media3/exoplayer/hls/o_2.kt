/*
 * Runs a deferred UI job picked by kind. The one job here takes the InputBinding in first, focuses
 * its text field, puts the cursor after the text and opens the soft keyboard. Any other kind
 * throws at once.
 */
package androidx.media3.exoplayer.hls

import app.ui.binding3.InputBinding
import com.blankj.utilcode.util.KeyboardUtils

/**
 * One of the minifier's merged runnables of the app (placed by it in this package); [kind] picks
 * the job, [first] and [second] are what it acts on. Only the kinds the built code posts are here.
 */
class o_2(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Runnable {

    override fun run() {
        when (kind) {
            // Once the name page is laid out: focus the name field with the cursor after the
            // current name and bring up the keyboard.
            19 -> {
                val binding = first as InputBinding
                val field = binding.inputText
                field.requestFocus()
                // A null text counts as length 0, which keeps the selection in range.
                field.setSelection(field.text?.length ?: 0)
                KeyboardUtils.showSoftInput(field)
            }

            else -> throw IllegalStateException("o_2 kind $kind is not part of this build")
        }
    }
}
