/*
 * Keeps payloads as the string form of their data in a StorageQueue. Every public method locks
 * this queue. The remove methods also lock the storage object and send it a change action before
 * releasing it. addListener registers this queue with the storage's listener list only once,
 * guarded by scheduled.
 */
package app.payload;

import state.InstanceState;

import storage.StorageQueue;

import android.content.Context;
import android.content.SharedPreferences;

import com.kochava.core.storage.queue.internal.StorageQueueChangedAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PayloadQueue {
    /**
     * addListener removes and then re-adds a listener, so each listener appears once and moves to
     * the end.
     */
    public final List<QueueChangeListener> listeners = Collections.synchronizedList(new ArrayList<>());
    public final StorageQueue storage;

    /**
     * Becomes true after this queue has joined the storage's listeners and never resets.
     */
    public boolean scheduled = false;

    public PayloadQueue(Context context, InstanceState instanceState, String queueName) {
        // The last argument is always 100, because Math.max(1, 100) is constant.
        this.storage = new StorageQueue(context, instanceState, queueName, Math.max(1, 100));
    }

    public synchronized void add(Payload value) {
        // The value must be a PayloadRecord or the cast throws.
        this.storage.add(((PayloadRecord) value).getData().toString());
    }

    public synchronized void addListener(QueueChangeListener listener) {
        this.listeners.remove(listener);
        this.listeners.add(listener);
        if (!this.scheduled) {
            // Register this queue with the storage once so it hears about storage changes.
            List storageListeners = (List) this.storage.listeners;
            storageListeners.remove(this);
            storageListeners.add(this);
            this.scheduled = true;
        }
    }

    public synchronized long getLastRemoveTime() {
        StorageQueue storage = this.storage;
        long lastRemoveTime;
        synchronized (storage) {
            // Gives 0 when no removal time has been stored.
            lastRemoveTime = ((SharedPreferences) storage.preferences).getLong("last_remove_time_millis", 0L);
        }
        return lastRemoveTime;
    }

    public synchronized int size() {
        return this.storage.length();
    }

    public synchronized void removeFirst() {
        StorageQueue storage = this.storage;
        synchronized (storage) {
            storage.removeFirst();
            storage.notifyChanged(StorageQueueChangedAction.Remove);
        }
    }

    public synchronized void removeAll() {
        StorageQueue storage = this.storage;
        synchronized (storage) {
            // Stops on empty or when removeFirst returns false, so a failed removal cannot loop
            // forever. One RemoveAll notice covers the whole batch and is sent even if the queue
            // was already empty.
            while (storage.length() > 0 && storage.removeFirst()) {}
            storage.notifyChanged(StorageQueueChangedAction.RemoveAll);
        }
    }
}
