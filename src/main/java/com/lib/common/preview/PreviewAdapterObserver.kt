/*
 * Lifecycle observer whose resume and pause callbacks do nothing; on destroy it unregisters itself
 * from the owner's lifecycle.
 */
package com.lib.common.preview

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class PreviewAdapterObserver: DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
    }
}
