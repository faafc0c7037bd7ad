/*
 * Routes a pay-method click to selectPayMethod: type 0 selects "upi", any other type "google".
 */
package com.lib.mine.dialog

import android.view.View

class PayMethodClickListener(
    val _dialog: PayDialog,
    val _type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (_type) {
            0 -> _dialog.selectPayMethod("upi")
            else -> _dialog.selectPayMethod("google")
        }
    }
}
