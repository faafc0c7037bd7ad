package com.lib.connect

import android.view.View
import app.binding.MSDialogBinding

/*
 * The VIP dialog's drag-to-dismiss listener reads the dialog's views under the names of its layout;
 * the binding holds the same views under other names.
 */

/** The sliding content of the dialog. */
val MSDialogBinding.clContent: View get() = mContainer

/** The dimmed mask behind the content. */
val MSDialogBinding.viewMask: View get() = mMaskView
