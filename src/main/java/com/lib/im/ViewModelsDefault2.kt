/*
 * Function object returning the given activity's ViewModelStore on each call.
 */
package com.lib.im

import androidx.lifecycle.ViewModelStore

class ViewModelsDefault2(
    private val thisViewModels: androidx.activity.ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return thisViewModels.viewModelStore
    }
}
