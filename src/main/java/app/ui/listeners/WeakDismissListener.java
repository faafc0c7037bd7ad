package app.ui.listeners;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

/**
 * Holds the wrapped listener weakly and forwards to it only while it is still reachable.
 */
public final class WeakDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Null when the constructor got a null listener, so every read must check for null first.
     */
    public final WeakReference<DialogInterface.OnDismissListener> listenerRef;

    public WeakDismissListener(DialogInterface.OnDismissListener listener) {
        this.listenerRef = listener != null ? new WeakReference<>(listener) : null;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // The weak target can be cleared at any time, so it is read once into a local before the
        // check and the call.
        final DialogInterface.OnDismissListener listener = listenerRef != null ? listenerRef.get() : null;
        if (listener != null) {
            listener.onDismiss(dialog);
        }
    }
}
