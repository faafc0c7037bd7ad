/*
 * Dialog fragment that cannot be cancelled by back or by an outside touch. It uses a fixed style,
 * drops the window title and inflates its layout without attaching it to the container.
 */
package app.permission.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment

class PermissionDialogFragment: DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, 2132018379)
        isCancelable = false
    }

    override fun onCreateView(alimPopInflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val lsimCon = alimPopInflater.inflate(2131558778, container, false)
        return lsimCon}
}
