package app.ui.listeners;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

/**
 * Holds the wrapped listener weakly and forwards to it only while it is still reachable.
 */
public final class WeakShowListener implements DialogInterface.OnShowListener {
    /**
     * Null when the constructor got a null listener, so every read must check for null first.
     */
    public final WeakReference<DialogInterface.OnShowListener> listenerRef;

    public WeakShowListener(DialogInterface.OnShowListener listener) {
        this.listenerRef = listener != null ? new WeakReference<>(listener) : null;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        // Read once into a local, because the weak target may be cleared between a check and a
        // second get().
        final DialogInterface.OnShowListener listener = listenerRef != null ? listenerRef.get() : null;
        if (listener != null) {
            listener.onShow(dialog);
        }
    }
}
