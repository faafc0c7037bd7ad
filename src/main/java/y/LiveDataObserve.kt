package y

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** Hands every value of [liveData] to [observer] while this owner is at least started. */
fun <T> LifecycleOwner.observe(liveData: LiveData<T>, observer: (T) -> Unit) {
    liveData.observe(this) { observer(it) }
}
