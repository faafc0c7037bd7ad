package androidx.databinding

import kotlinx.coroutines.flow.o0

// `a` selects which notifier this instance acts as.
class g_2(@JvmField val a: Int) {

    /**
     * Dispatches one notification to a callback; the cast applied to callback, sender and payload
     * depends on the mode in a, so a wrong pairing fails with ClassCastException.
     */
    fun a(callback: Any?, arg: Int, sender: Any?, payload: Any?) {
        when (this.a) {
            0 -> {
                val listCallback = callback as m_2
                val list = sender as n_2
                when (arg) {
                    1 -> {
                        // The payload start value is read but unused; each numbered list event
                        // still casts payload to h_2, so a null or differently typed payload
                        // throws here.
                        val start = (payload as h_2).a
                        (listCallback as t).d(list)
                    }
                    2 -> {
                        val start = (payload as h_2).a
                        (listCallback as t).d(list)
                    }
                    3 -> {
                        val start = (payload as h_2).a
                        (listCallback as t).d(list)
                    }
                    4 -> {
                        val start = (payload as h_2).a
                        (listCallback as t).d(list)
                    }
                    else -> listCallback.d(list)
                }
            }
            else -> (callback as j_2).a(sender as k_2, arg)
        }
    }

    companion object {
        @JvmStatic
        fun b(viewDataBinding: u_2, flow: o0<*>?) {
            // The flag stays set while the listener is swapped and is reset in finally, so an
            // exception from a() or o() still clears it.
            viewDataBinding.l = true
            try {
                if (flow == null) {
                    // A null flow only releases the existing listener in slot 0; nothing new is
                    // registered.
                    viewDataBinding.c[0]?.a()
                } else {
                    val listener = viewDataBinding.c[0]
                    if (listener == null) {
                        viewDataBinding.o(flow)
                    } else if (listener.c != flow) {
                        listener?.a()
                        viewDataBinding.o(flow)
                    }
                }
            } finally {
                viewDataBinding.l = false
            }
        }
    }
}
