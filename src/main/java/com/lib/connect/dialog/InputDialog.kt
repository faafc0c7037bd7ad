/*
 * Builds a one-field text dialog on BaseDialog, which takes the layout from layoutRes and passes
 * the inflated view to bindViews. The text watcher keeps value current, and both buttons hand the
 * dialog to InputDialogClickListener.
 */
package com.lib.connect.dialog

import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import callbacks.ValueAction
import com.lib.common.component.BaseDialog
import com.lib.common.widget.ShapeTextView
import com.lib.connect.R
import com.lib.mine.dialog.InputDialogClickListener

/**
 * A dialog asking for one line of text: cancel closes it, confirm closes it and hands the typed
 * text to [onConfirm] (nothing is handed over while the field is empty).
 */
class InputDialog(context: Context) : BaseDialog(context) {

    /** The text typed so far; null while the field is empty. */
    @JvmField
    var value: String? = null

    /** Receives [value] when the user confirms. */
    @JvmField
    var onConfirm: ValueAction<String>? = null

    override fun layoutRes(): Int = R.layout.dialog_input_text

    override fun bindViews(view: View) {
        val input = view.findViewById<EditText>(R.id.input_dialog_edit)
        // Empty text is stored as null, so clearing the field after typing "ab" sets value back to
        // null rather than to "".
        input.doAfterTextChanged { text -> value = text?.toString()?.takeIf { it.isNotEmpty() } }
        val cancel = view.findViewById<ShapeTextView>(R.id.input_dialog_cancel)
        val confirm = view.findViewById<ShapeTextView>(R.id.input_dialog_confirm)
        // The last argument tells InputDialogClickListener which button it serves: 0 for cancel, 1
        // for confirm.
        cancel.setOnClickListener(InputDialogClickListener(cancel, this, 0))
        confirm.setOnClickListener(InputDialogClickListener(confirm, this, 1))
    }
}
