/*
 * Concrete binding for the image item that declares no variables and observes no fields, so its
 * only state is a flag telling whether a rebind is pending. A static table pairs view ids with
 * slot indexes.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.imageview.ShapeableImageView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ImageItemBindingImpl extends ImageItemBinding {
    public static final SparseIntArray viewIdMap;
    /**
     * Zero means no bindings are pending; any other value means a rebind is due. Every access
     * below synchronizes on this.
     */
    public long dirtyFlags;

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flag is set under the lock, but requestRebind runs after the lock is released.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int i, Object object, int i1) {
        return false;
    }

    static {
        final SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        // Three view ids, each paired with a slot index from 1 to 3.
        sparseIntArray.put(2131362290, 1);
        sparseIntArray.put(2131362289, 2);
        sparseIntArray.put(2131362393, 3);
    }

    public ImageItemBindingImpl(Object obj, View view, RoundedImageView roundedImageView, ShapeableImageView shapeableImageView, AppCompatImageView appCompatImageView) {
        super(obj, view, roundedImageView, shapeableImageView, appCompatImageView);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returning false tells callers that no variable id is accepted.
        return false;
    }

    /** Maps the views of a root inflated from this layout into the slots the mapper reads. */
    public static Object[] mapBindings(View root, int count, SparseIntArray viewsWithIds) {
        return mapBindings(null, root, count, null, viewsWithIds);
    }
}
