/*
 * Declares two callbacks with no arguments or result, onPrepare and onRelease, for an implementer
 * to supply.
 */
package app.ui.listeners;

public interface EventCallback {
    void onPrepare();

    void onRelease();
}
