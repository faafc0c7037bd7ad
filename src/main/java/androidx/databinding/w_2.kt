package androidx.databinding

import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

/**
 * Observes a StateFlow field of a binding: while the binding's lifecycle owner is at least
 * STARTED the flow is collected, and every value marks the field changed on the binding
 * (through the collector [v_2] in mode 0).
 */
internal class w_2(binding: ViewDataBinding?, localFieldId: Int, referenceQueue: ReferenceQueue<ViewDataBinding>) :
    ObservableReference<Flow<Any?>> {
    @JvmField
    internal var b: Job? = null
    @JvmField
    internal val c: WeakListener<Flow<Any?>>
    @JvmField
    internal var a: WeakReference<LifecycleOwner>? = null

    init {
        c = WeakListener(binding, localFieldId, this, referenceQueue)
    }

    override fun getListener(): WeakListener<Flow<Any?>> = c

    // Stops the running collection when the listener is removed.
    override fun removeListener(o: Flow<Any?>?) {
        val collectionJob2 = b
        if (collectionJob2 != null) {
            collectionJob2.cancel()
        }
        b = null
    }

    override fun addListener(o: Flow<Any?>?) {
        // With no owner, a collected owner or a null flow, nothing is restarted and the current b
        // is kept.
        val weakReference = a ?: return
        val lifecycleOwner = weakReference.get() ?: return
        val flow2 = o ?: return
        startCollection(lifecycleOwner, flow2)
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        val weakReference = a
        // Passing the same owner again, including null twice, keeps the current collection
        // untouched.
        if ((weakReference?.get()) === lifecycleOwner) {
            return
        }
        val collectionJob2 = b
        if (collectionJob2 != null) {
            collectionJob2.cancel()
        }
        if (lifecycleOwner == null) {
            a = null
            return
        }
        // Held weakly so this listener does not keep the lifecycle owner alive.
        a = WeakReference(lifecycleOwner)
        // Collection restarts for the new owner only when c already holds a flow.
        val value = c.target
        if (value != null) {
            startCollection(lifecycleOwner, value)
        }
    }

    private fun startCollection(lifecycleOwner: LifecycleOwner, flow: Flow<Any?>) {
        b?.cancel()
        b = lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect(v_2(this@w_2, 0))
            }
        }
    }

}
