/*
 * A stateless factory over one context: each invoke builds or looks up its object afresh, so as a
 * lazy initializer it runs once per property.
 */
package com.lib.common.component

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.withResumed
import app.permission.ui.SimpleDialog
import com.lib.common.viewmodel.ActivityViewModel

/**
 * Supplies a context-bound object, chosen by [kind]: 2 a loading dialog (SimpleDialog) on the
 * context, 3 the ActivityViewModel of the context, which must be a ViewModelStoreOwner. Used as
 * the initializer of lazy properties.
 */
class ContextSupplier(private val context: Context, private val kind: Int = 0) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        // Makes a new dialog on each call; caching is left to the lazy that holds it.
        2 -> SimpleDialog(context)
        // Returns the owner's stored instance, the same one on repeat calls; a context that is not
        // an owner throws ClassCastException.
        3 -> ViewModelProvider(context as ViewModelStoreOwner)[ActivityViewModel::class.java]
        else -> context
    }

    /**
     * Suspends until the context's screen is resumed (at once when it already is), so the caller's
     * listeners are set while the user can see the screen. Returns at once for a context without
     * a lifecycle.
     */
    suspend fun setListenerBlock() {
        (context as? LifecycleOwner)?.lifecycle?.withResumed { }
    }
}
