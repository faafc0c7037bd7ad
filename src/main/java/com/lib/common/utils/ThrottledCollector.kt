/*
 * Passes a flow value to action and to the bus's pendingState at most once per intervalMillis, and
 * drops values that come sooner.
 */
package com.lib.common.utils

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class ThrottledCollector(
    private val lastEmitTime: Ref.LongRef,
    private val intervalMillis: Long,
    private val action: (Any) -> Unit,
    private val eventBus: Bus.EventBus<Any>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        try {
            val currentTime2 = System.currentTimeMillis()
            // E.g. with interval 500 and a last emit at 1000, a value at 1400 is dropped and one
            // at 1500 passes.
            if (currentTime2 - lastEmitTime.element >= intervalMillis) {
                action.invoke(value)
                eventBus.pendingState.value = value
                // The time is stored only after action returns without throwing.
                lastEmitTime.element = currentTime2
            }
        } catch (e: Exception) {
            String.format("KEY:%s---ERROR:%s", eventBus.key, e.toString())
        }
    }
}
