/*
 * Keyed event buses built on coroutine flows: with looks up or creates one EventBus per string key
 * in BusRegistry, senders push values into its shared flow through emit or the post methods, and
 * receivers collect that flow in a lifecycle or coroutine scope. Each receiver's action is wrapped
 * so that an exception is logged with the key and the collection continues. A separate state flow
 * holds a sticky value, set by postGlobalSticky, which registerSticky replays once to a new
 * receiver. Owners passed to register, registerSticky or registerLast also observe the bus, so
 * their destruction runs onDestroy.
 */
package com.lib.common.utils

import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.common.DebugLog

class Bus {

    class EventBus<T : Any>(val key: String) : LifecycleObserver {

        /**
         * With no replay, a value reaches only collectors active when it is emitted; the extra
         * buffer lets up to 7 values wait for slow collectors before emit suspends.
         */
        private val events = MutableSharedFlow<T>(
            extraBufferCapacity = 7
        )
        val eventFlow: SharedFlow<T> = events.asSharedFlow() // 提供只读流

        /**
         * Null means no sticky value; onDestroy resets it to null.
         */
        private val stickyValue = MutableStateFlow<T?>(null)
        /**
         * Filled only by registerLast, and each owner is removed again on its own ON_DESTROY.
         */
        private val lifecycleOwners = mutableSetOf<LifecycleOwner>()
        val pendingState = MutableStateFlow<T?>(null)
        /**
         * Suspends the caller while the buffer is full, unlike the post methods, which return at
         * once.
         */
        suspend fun emit(value: T) {
            events.emit((value))
        }
        fun post(value: T,coroutineScope: CoroutineScope) {
            coroutineScope.launch {
               events.emit((value))
            }

        }
        /**
         * Uses the shared ioScope, so the emission does not depend on any caller's lifecycle.
         */
        fun postGlobal(value: T) {
            com.lib.base.ext.ioScope.launch {
                events.emit((value))
            }
        }
        fun postGlobalSticky() {
            com.lib.base.ext.ioScope.launch {
                stickyValue.value = "" as T
                events.emit("" as T)
            }
        }

        /**
         * Each call starts its own collector, so registering the same action twice runs it twice
         * per event; the collector stops when the owner's lifecycleScope is cancelled.
         */
        fun register(lifecycleOwner: LifecycleOwner, action: (T) -> Any?) {
            lifecycleOwner.lifecycle.addObserver(this)
            lifecycleOwner.lifecycleScope.launch {
                eventFlow.collect { event ->
                    // 处理事件
                    try {
                        action.invoke(event)
                    } catch (e: Exception) {
                        DebugLog.logError("KEY:${key}---ERROR:$e")
                    }
                }
            }
        }
        /**
         * No observer is added here, so this registration never triggers onDestroy; the collector
         * lives as long as coroutineScope.
         */
        fun register(coroutineScope: CoroutineScope, action: (T) -> Any?) {

                coroutineScope.launch {
                    eventFlow.collect { event ->
                        try {
                            action.invoke(event)
                        } catch (e: Exception) {
                            DebugLog.logError("KEY:${key}---ERROR:$e")
                        }
                    }
                }
        }
        fun registerSticky(coroutineScope: CoroutineScope, action: (T) -> Any?) {

            // Subscribes first, then replays the current sticky value once in a separate
            // coroutine.
            register(coroutineScope,action)
            stickyValue.value?.let { current ->
                coroutineScope.launch {
                    try {
                        action.invoke(current)
                    } catch (e: Exception) {
                        DebugLog.logError("KEY:${key}---ERROR:$e")
                    }
                }
            }
        }
        //第一次注册时,粘性值要立刻触发
        fun registerSticky(lifecycleOwner: LifecycleOwner, action: (T) -> Any?) {
            register(lifecycleOwner, action)
            stickyValue.value?.let { current ->
                lifecycleOwner.lifecycleScope.launch {
                    try {
                        action.invoke(current)
                    } catch (e: Exception) {
                        DebugLog.logError("KEY:${key}---ERROR:$e")
                    }
                }
            }
        }

        /**
         * Runs for every observing owner, but cleans up only when no collector is subscribed at
         * that moment: with two owners collecting, destroying the first sees a count of 1 and
         * clears nothing.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            if (events.subscriptionCount.value <= 0) {
                stickyValue.value = null  // 清除粘性事件
                BusRegistry.buses.remove(key) // 从集合移除
                // Cancels the whole scope of each owner still in the set.
                lifecycleOwners.forEach { cancelScope(it) }

            }
        }

        /**
         * Handles an event only if more than delay ms of uptime have passed since the last handled
         * one. With delay 500, events at 1000, 1300 and 1600 are handled, dropped (300 ms gap) and
         * handled (600 ms gap). Dropped events are not queued.
         */
        fun registerLast(
            lifecycleOwner: LifecycleOwner,
            delay: Long = 500L,  // 时间阈值(毫秒)
            action: (T) -> Any?
        ) {
            lifecycleOwners.add(lifecycleOwner)
            lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { source, event ->
                if (event == Lifecycle.Event.ON_DESTROY) lifecycleOwners.remove(source)
            })
            lifecycleOwner.lifecycle.addObserver(this)

            lifecycleOwner.lifecycleScope.launch {
                // Kept per call, so each registration throttles on its own.
                var lastTime = 0L
                eventFlow
                    .collect { event ->
                        val currentTime = SystemClock.uptimeMillis()

                        // 距上次处理超过阈值才处理该事件
                        if (currentTime - lastTime > delay) {
                            lastTime = currentTime
                            try {
                                action.invoke(event)
                            } catch (e: Exception) {
                                DebugLog.logError("KEY:${key}---ERROR:$e")
                            }
                        }
                    }
            }
        }

        /**
         * Stops every coroutine in the owner's lifecycleScope, not only this bus's collector.
         */
        fun cancelScope(lifecycleOwner: LifecycleOwner) {
            // 取消当前 Owner 的协程作用域

            lifecycleOwner.lifecycleScope.cancel()
        }

        companion object {
            /**
             * The bus of [key]: created on first use and shared by every caller of the same key
             * until its last owner is destroyed.
             */
            @JvmStatic
            @Suppress("UNCHECKED_CAST")
            fun <T : Any> with(key: String): EventBus<T> = synchronized(BusRegistry.buses) {
                // Runs under the map's lock, so two threads asking for a new key get one bus; the
                // unchecked cast shares whatever bus the key already maps to.
                BusRegistry.buses.getOrPut(key) { EventBus<T>(key) } as EventBus<T>
            }
        }
    }
}

/** The live buses by key. */
internal object BusRegistry {
    /**
     * Entries are added by with and removed in onDestroy.
     */
    val buses = HashMap<String, Bus.EventBus<*>>()
}
