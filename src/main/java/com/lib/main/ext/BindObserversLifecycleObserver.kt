/*
 * Removes the sign-data observer from the main view model and the sign-reward observer from the
 * shared live data when the owning lifecycle is destroyed, so neither fires into a dead activity.
 */
package com.lib.main.ext

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.lib.common.http.api.sign.SignData
import com.lib.common.viewmodel.CommonViewModel2
import com.lib.main.MainActivity

class BindObserversLifecycleObserver(
    val activity: MainActivity,
    val observer: Observer<SignData?>,
    val signRewardObserver: SignRewardObserver
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        activity.mainViewModel.signDataLiveData.removeObserver(observer)
        // signRewardLiveData is reached through the class rather than the activity, so it can
        // outlive the activity.
        CommonViewModel2.signRewardLiveData.removeObserver(signRewardObserver)
    }
}
