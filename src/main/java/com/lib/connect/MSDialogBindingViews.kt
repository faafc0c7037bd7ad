/*
 * Maps the binding's field names onto the names the VIP dialog's code reads, each getter returning
 * the same view object. It also aliases the dialog activity's selected index.
 */
package com.lib.connect

import android.view.View
import android.widget.TextView
import app.binding.MSDialogBinding
import com.lib.connect.widget.ComboViewAStyle

/*
 * The VIP dialog's drag-to-dismiss listener reads the dialog's views under the names of its layout;
 * the binding holds the same views under other names.
 */

/** The sliding content of the dialog. */
val MSDialogBinding.clContent: View get() = mContainer

/** The dimmed mask behind the content. */
val MSDialogBinding.viewMask: View get() = mMaskView

/** The three package cards, in the order of the package list (MSDialogUpdater fills them). */
val MSDialogBinding.vipa: ComboViewAStyle get() = mItem3
/**
 * The cards do not follow the binding's numbering: vipa is the third item, vipb the first and vipc
 * the second.
 */
val MSDialogBinding.vipb: ComboViewAStyle get() = mItem1
val MSDialogBinding.vipc: ComboViewAStyle get() = mItem2

/** The offer's countdown. */
val MSDialogBinding.tvCountdown: TextView get() = mTimeText

/** The package the pay dialog opens on, under the name ThrottledClickListener reads. */
val MSDialogAActivity.isMale: Int get() = selectedIndex
