/*
 * Adapts a callback to a LiveData Observer that skips null values.
 */
package com.lib.base.ext

import androidx.lifecycle.Observer

class ObserverWrapper<T>(private val callback: Function1<T,*>) : Observer<T> {
    override fun onChanged(t: T) {
        if (t != null) {
            callback.invoke(t)
        }
    }
}
