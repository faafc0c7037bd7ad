/*
 * Shares the fetched app config between whoever posts it and its observers for the view model's
 * lifetime.
 */
package com.selretor.meet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lib.common.http.api.main.MainConfigBean

/**
 * Holds the app config while it waits to be applied: the config request's result is posted on
 * [pendingLiveData].
 */
class MainViewModel : ViewModel() {
    /**
     * Empty until the first post; observers registered later still receive the latest value.
     */
    val pendingLiveData = MutableLiveData<MainConfigBean>()
}
