/*
 * Opens the coin record page's calendar dialog and reports its date back when it closes.
 */
package com.lib.mine.fragment

import androidx.fragment.app.Fragment
import com.lib.connect.dialog.MultiModeDialog

/**
 * Date picker of the coin record page: the calendar dialog (MultiModeDialog in its day mode)
 * opened on [current]; the date shown when it closes is handed to [onPicked].
 */
object UserCoinDateSelectDialog {
    fun show(fragment: Fragment, current: String, onPicked: (String) -> Unit) {
        val dialog = MultiModeDialog(fragment.requireContext(), current)
        // Fires on every dismissal, so closing without a change still reports the date that was
        // shown.
        dialog.setOnDismissListener { onPicked(dialog.selectedDate) }
        dialog.show()
    }
}
