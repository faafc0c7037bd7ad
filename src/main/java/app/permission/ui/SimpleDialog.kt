/*
 * Plain dialog with a fixed theme and content layout that stays open when the user touches outside
 * it.
 */
package app.permission.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle

class SimpleDialog(context: Context) : Dialog(context, 2132017524) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131558657)
        setCanceledOnTouchOutside(false)
    }
}
