package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.android.billingclient.api.b_2;

public final class PanelBindingImpl extends PanelBinding {
    // Maps view ids of the layout to their binding index.
    public static final SparseIntArray viewIdIndex;

    public long dirtyFlags;

    static {
        viewIdIndex = new SparseIntArray();
        // Indexes 0 and 1 are not listed here, so they are not taken by these ids.
        viewIdIndex.put(2131363332, 2);
        viewIdIndex.put(2131362394, 3);
        viewIdIndex.put(2131363072, 4);
        viewIdIndex.put(2131363070, 5);
    }

    public PanelBindingImpl(View view, View childView, AppCompatTextView appCompatTextView, Object bindingComponent) {
        super(view, childView, appCompatTextView, bindingComponent);
    }

    // Takes and clears the dirty flags, then applies the pending binding.
    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        // The flags are read and reset under the lock, so a change made while binding runs is kept
        // for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 1 is the only flag ever set, by j().
        if ((dirtyFlags & 1) != 0) {
            b_2.G(30, this.textView);
        }
    }

    // Reports whether a binding is still pending.
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    // Marks the binding dirty before handing over to p().
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This overwrites rather than ORs, so every pending bit is replaced by 1.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    // No observed fields, so no change is ever handled.
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /** Maps the views of a root inflated from this layout into the slots the mapper reads. */
    public static Object[] mapBindings(View root, int count, SparseIntArray viewsWithIds) {
        return mapBindings(null, root, count, null, viewsWithIds);
    }
}
