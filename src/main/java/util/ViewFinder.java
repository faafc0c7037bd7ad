package util;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * View lookup of the hand-written bindings: the child of {@code rootView} with {@code id}, or null.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static <T extends View> T findView(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
