package androidx.databinding

import kotlinx.coroutines.flow.StateFlow

// `a` selects which notifier this instance acts as.
class g_2(@JvmField val a: Int) {

    /**
     * Dispatches one notification to a callback; the cast applied to callback, sender and payload
     * depends on the mode in a, so a wrong pairing fails with ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    fun a(callback: Any?, arg: Int, sender: Any?, payload: Any?) {
        when (this.a) {
            0 -> {
                val listCallback = callback as ObservableList.OnListChangedCallback<ObservableList<Any?>>
                val list = sender as ObservableList<Any?>
                when (arg) {
                    // Each numbered list event carries its range in payload, so a null or
                    // differently typed payload throws here.
                    1 -> {
                        val changes = payload as ListChangeRegistry.ListChanges
                        listCallback.onItemRangeChanged(list, changes.start, changes.count)
                    }
                    2 -> {
                        val changes = payload as ListChangeRegistry.ListChanges
                        listCallback.onItemRangeInserted(list, changes.start, changes.count)
                    }
                    3 -> {
                        val changes = payload as ListChangeRegistry.ListChanges
                        listCallback.onItemRangeMoved(list, changes.start, changes.to, changes.count)
                    }
                    4 -> {
                        val changes = payload as ListChangeRegistry.ListChanges
                        listCallback.onItemRangeRemoved(list, changes.start, changes.count)
                    }
                    else -> listCallback.onChanged(list)
                }
            }
            else -> (callback as Observable.OnPropertyChangedCallback).onPropertyChanged(sender as Observable, arg)
        }
    }

    companion object {
        /**
         * Registers [flow] as the observed field 0 of [viewDataBinding] (a null flow releases the
         * listener there). The flag stays set while the listener is swapped and is reset in
         * finally, so an exception while registering still clears it.
         */
        @JvmStatic
        fun b(viewDataBinding: ViewDataBinding, flow: StateFlow<*>?): Boolean {
            viewDataBinding.mInStateFlowRegisterObserver = true
            try {
                return viewDataBinding.updateRegistration(0, flow, CREATE_STATE_FLOW_LISTENER)
            } finally {
                viewDataBinding.mInStateFlowRegisterObserver = false
            }
        }

        /** Creates the StateFlow listener ([w_2]) of one observed field of a binding. */
        private val CREATE_STATE_FLOW_LISTENER = CreateWeakListener { binding, localFieldId, referenceQueue ->
            w_2(binding, localFieldId, referenceQueue).c
        }
    }
}
