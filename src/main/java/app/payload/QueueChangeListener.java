package app.payload;

import com.kochava.core.storage.queue.internal.StorageQueueChangedAction;

/**
 * Callback told which kind of queue change happened, such as Remove.
 */
public interface QueueChangeListener {
    void onQueueChanged(StorageQueueChangedAction action);
}
