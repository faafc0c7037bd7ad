/*
 * Function object that returns the given activity's default view-model factory each time it is
 * invoked.
 */
package com.lib.im

import androidx.lifecycle.ViewModelProvider

class ViewModelsDefault1(
    private val thisViewModels: androidx.activity.ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return thisViewModels.defaultViewModelProviderFactory
    }
}
