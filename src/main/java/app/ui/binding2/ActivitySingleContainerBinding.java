/*
 * Keeps the single container of a single-container layout and a pending-rebind bit; this class
 * defines no map of views by id. invalidateAll sets the bit and requests a rebind, and
 * executeBindings only clears it, because nothing is bound.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding of the common module's activity_single_container layout: one container the
 * activity shows its fragment in. The layout declares no variables; the common mapper builds this
 * binding and fills its views.
 */
public final class ActivitySingleContainerBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;

    /**
     * Zero by default, so a new binding reports no pending work until invalidateAll runs.
     */
    public long dirtyFlags;

    public ActivitySingleContainerBinding(@Nullable Object bindingComponent, @NonNull View root,
            FrameLayout container) {
        super(bindingComponent, root, 0);
        this.container = container;
    }

    /** Maps the views of a root inflated from this layout into the slots the mapper reads. */
    public static Object[] mapBindings(@NonNull View root, int count, @Nullable SparseIntArray viewsWithIds) {
        // This class has no id map, so viewsWithIds is whatever the caller supplies, possibly
        // null.
        return mapBindings(null, root, count, null, viewsWithIds);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the lock, so it sees the latest write from any thread.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The layout has no bound expressions; a pass only clears the pending bit.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
