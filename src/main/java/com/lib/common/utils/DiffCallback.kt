/*
 * One class serving two unrelated uses, depending on what its untyped first and second arguments
 * hold. It works either as a DiffUtil callback comparing two lists, or as a countdown listener
 * that updates a dialog's text and finally closes the dialog. Only the methods of the matching use
 * may be called, because the countdown methods cast first and second without checking kind.
 */
package com.lib.common.utils

import androidx.recyclerview.widget.DiffUtil
import countdown.CountdownListener
import databinding.LayoutDianhuahanRevisionBinding
import matchdialog.MatchDialog
import kotlin.math.ceil

/**
 * Two callbacks chosen by kind. Kind 0 is the DiffUtil callback of a chat message list
 * ([first] the old list, [second] the new one; equal items are the same message). Kind 7 drives
 * the auto-call countdown of a [MatchDialog] ([first] its binding, [second] the dialog): the
 * seconds left are shown, and at the end the call starts (dialogCallback with true, the
 * automatic call) and the dialog closes.
 */
class DiffCallback(private val kind: Int, private val first: Any?, private val second: Any?) :
    DiffUtil.Callback(), CountdownListener {

    /**
     * Arguments that are not lists read as empty lists, so the diff methods do not throw on an
     * instance built for the countdown.
     */
    private val oldList: List<*> get() = first as? List<*> ?: emptyList<Any?>()
    private val newList: List<*> get() = second as? List<*> ?: emptyList<Any?>()

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    /**
     * Both checks use equals, so an item whose content changed is a different item to DiffUtil: it
     * reports a removal and an insertion, not a change.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]

    override fun onTick(millisUntilFinished: Long) {
        val binding = first as LayoutDianhuahanRevisionBinding
        // Seconds are rounded up: 2300 ms left shows "3s", and 1 ms left shows "1s".
        binding.autoCallText.text = "${ceil(millisUntilFinished / 1000.0).toInt()}s"
    }

    override fun onFinish() {
        val dialog = second as MatchDialog
        // The callback is read before dismiss, which clears it.
        val callback = dialog.dialogCallback
        dialog.dismiss()
        callback?.invoke(true)
    }
}
