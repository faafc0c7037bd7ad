/*
 * Binds a layout that has nothing to update, keeping only the dirty-flag bookkeeping
 * ViewDataBinding expects. Construction marks the binding dirty, and a rebind clears the flag.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding of the connect module's dialog_bound layout, which the connect mapper builds for
 * the tag "layout/dialog_bound_0". The layout has no variables and no bound expressions, so the
 * binding only maps its root and has nothing to execute.
 */
public final class DialogBoundBinding extends ViewDataBinding {
    /**
     * Starts with all bits set. invalidateAll narrows it to bit 1, executeBindings clears it, and
     * any nonzero value reads as pending.
     */
    private long mDirtyFlags = -1L;

    public DialogBoundBinding(@NonNull View root) {
        // One binding slot is mapped, and slot 0 is the root view.
        this(root, mapBindings(null, root, 1, null, null));
    }

    private DialogBoundBinding(View root, Object[] bindings) {
        super(null, root, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable exists, so every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
