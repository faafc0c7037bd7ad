/*
 * Text watcher whose kind picks the screen it serves. Kinds 0 to 3 act after each edit, updating a
 * character counter or enabling an action button. Any other kind copies the input into the
 * invite-code value of its binding's view model on every change.
 */
package com.lib.mine.fragment

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

import app.ui.binding3.DatePickerBinding
import app.ui.binding3.InputBinding
import app.ui.binding3.InputFieldBinding
import app.ui.binding3.InputFieldBindingImpl
import app.ui.binding3.SearchBarBinding

class InputLimitWatcher(val other: Any?, val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when(kind) {
            0, 1, 2, 3 -> {}
            else -> {
                // The cast is nullable, so a null other makes this a no-op.
                val other = other as com.android.billingclient.api.q_2?
                if (other != null) {
                    val inputBinding: InputFieldBinding = other.b as InputFieldBindingImpl
                    val text = (inputBinding.input as TextView).text.toString()
                    // If the binding has no view model, the safe calls skip the write.
                    inputBinding.viewModel?.inviteCode?.value = text
                }
            }
        }
    }
    override fun afterTextChanged(s: Editable?) {
        when(kind) {
            0 -> {
                // Update character count
                val binding = (other as ReportFragment).viewBinding
                // A null editable counts as 0, and 57 characters show "57/200". This matches the
                // 200-character LengthFilter that ReportFragment puts on the same input.
                val text = s?.length ?: 0
                binding.firstLabel.text = "$text/200"
            }
            // Enabled only when the text has a non-whitespace character, so "  " keeps it
            // disabled.
            1 -> (other as DatePickerBinding).confirmText.isEnabled = !s?.toString().isNullOrBlank()
            2 -> {
                val other = other as SearchBarBinding
                other.actionText.isEnabled = !s?.toString().isNullOrBlank()
                other.hintText.text = "${s?.length}/200"
            }
            3 -> (other as InputBinding).actionText.isEnabled = !s?.toString().isNullOrBlank()
        }
    }
}
