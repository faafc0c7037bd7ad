/*
 * Adds no state; it only fixes the hook order in onViewCreated, so every subclass sees its views
 * bound before data work begins.
 */
package com.lib.common.component

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment

/**
 * Base of the dialog fragments: the content view is inflated from the layout given to the
 * constructor, and once it exists the hooks run in order: views, then data.
 */
open class BaseDialogFragment(@LayoutRes contentLayoutId: Int = 0) : DialogFragment(contentLayoutId) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A layout id of 0 gives no view, and then onViewCreated and these hooks never run.
        init()
        bindViews()
        initData()
    }

    /** Binds the views of the created layout. */
    open fun init() {}

    open fun bindViews() {}

    /** Runs after the views are bound. */
    open fun initData() {}
}
