package androidx.databinding

import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference
import kotlinx.coroutines.o0
import kotlinx.coroutines.y_2

public final class w_2(binding: u_2?, referenceQueue: ReferenceQueue<Any?>) :
    p_2 {
    @JvmField
    var b: o0? = null
    @JvmField
    val c: x_2
    @JvmField
    var a: WeakReference<androidx.lifecycle.w_2>? = null

    init {
        c = x_2(binding, this, referenceQueue)
    }

    // Stops the running collection when the listener is removed.
    override fun b(o: Any?) {
        val collectionJob2 = b
        if (collectionJob2 != null) {
            y_2.f(collectionJob2)
        }
        b = null
    }

    override fun c(o: kotlinx.coroutines.flow.o0?) {
        // With no owner, a collected owner or a null flow, nothing is restarted and the current b
        // is kept.
        val weakReference = a ?: return
        val lifecycleOwner = weakReference.get() ?: return
        val flow2 = o ?: return
        val collectionJob2 = b
        if (collectionJob2 != null) {
            y_2.f(collectionJob2)
        }
        b = y_2.q(
            androidx.lifecycle.x_2.f(lifecycleOwner),
            null,
            `ViewDataBindingKtx$StateFlowListener$startCollection$1`(lifecycleOwner, flow2, this, null),
            3
        )
    }

    override fun a(lifecycleOwner: androidx.lifecycle.w_2?) {
        val weakReference = a
        // Passing the same owner again, including null twice, keeps the current collection
        // untouched.
        if ((weakReference?.get()) === lifecycleOwner) {
            return
        }
        val collectionJob2 = b
        if (collectionJob2 != null) {
            y_2.f(collectionJob2)
        }
        if (lifecycleOwner == null) {
            a = null
            return
        }
        // Held weakly so this listener does not keep the lifecycle owner alive.
        a = WeakReference(lifecycleOwner)
        // Collection restarts for the new owner only when c.c already holds a flow.
        val value = c.c as kotlinx.coroutines.flow.b_2?
        if (value != null) {
            val collectionJob3 = b
            if (collectionJob3 != null) {
                y_2.f(collectionJob3)
            }
            b = y_2.q(
                androidx.lifecycle.x_2.f(lifecycleOwner),
                null,
                `ViewDataBindingKtx$StateFlowListener$startCollection$1`(lifecycleOwner, value, this, null),
                3
            )
        }
    }

}
