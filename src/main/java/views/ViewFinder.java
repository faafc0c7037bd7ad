package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * View lookup under the name some hand-written bindings call: the child of {@code rootView} with
 * {@code id}, or null (the same as util.ViewFinder).
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static <T extends View> T findChild(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    /** The same as {@link #findChild}, under the name app.binding2's bindings call. */
    public static <T extends View> T findChildViewById(int id, View rootView) {
        return findChild(id, rootView);
    }

    /** The same as {@link #findChild}, under the name app.ui.binding2's bindings call. */
    public static <T extends View> T find(int id, View rootView) {
        return findChild(id, rootView);
    }

    /** The same as {@link #findChild}, under the name app.ui.binding3's bindings call. */
    public static <T extends View> T findChildById(int id, View rootView) {
        return findChild(id, rootView);
    }

    /** The same as {@link #findChild}, under the name ListPanelBinding calls. */
    public static <T extends View> T findChildView(int id, View rootView) {
        return findChild(id, rootView);
    }
}
