/*
 * Returns extras from the supplied producer, or the activity's default creation extras when no
 * producer was given.
 */
package com.lib.im

import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelsDefault6(
    private val extrasProducer: (() -> CreationExtras)?,
    private val thisViewModels: androidx.activity.ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: thisViewModels.defaultViewModelCreationExtras
    }
}
