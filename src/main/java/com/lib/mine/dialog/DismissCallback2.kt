package com.lib.mine.dialog

import android.content.DialogInterface

class DismissCallback2(
    val _target: Any,
    val _type: Int
) : DialogInterface.OnDismissListener {
    /**
     * Type 0 forwards to the dialog's optional dismiss callback and does nothing if it is null;
     * other types expect the target to be a (() -> Any?).
     */
    override fun onDismiss(dialog: DialogInterface?) {
        when (_type) {
            0 -> {
                val dialogInstance = _target as PayDialog
                dialogInstance.dismissCallback?.invoke()
            }

            else -> {
                val original = _target as (() -> Any?)
                original.invoke()
            }
        }
    }
}
