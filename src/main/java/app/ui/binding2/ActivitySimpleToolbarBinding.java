/*
 * Keeps the container and the toolbar of a toolbar screen layout, plus one pending-rebind bit. The
 * title view is mapped by id into slot 3 but gets no field in this class. A binding pass changes
 * no view; it only clears the bit that invalidateAll set.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.selretor.meet.R;

/**
 * Data binding of the common module's activity_simple_toolbar layout: a toolbar with its title
 * and the container below it. The layout declares no variables; the common mapper builds this
 * binding and fills its views.
 */
public final class ActivitySimpleToolbarBinding extends ViewDataBinding {
    /** The toolbar title has an id but no tag, so it is found by id into slot 3. */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.toolbar_title, 3);
    }

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Starts at zero and is 0x1 only between invalidateAll and the next executeBindings.
     */
    public long dirtyFlags;

    public ActivitySimpleToolbarBinding(@Nullable Object bindingComponent, @NonNull View root,
            FrameLayout container, Toolbar toolbar) {
        // The third argument 0 declares no observed fields, so onFieldChange never sees a real
        // one.
        super(bindingComponent, root, 0);
        this.container = container;
        this.toolbar = toolbar;
    }

    /** Maps the views of a root inflated from this layout into the slots the mapper reads. */
    public static Object[] mapBindings(@NonNull View root, int count, @Nullable SparseIntArray viewsWithIds) {
        // Fills an array of count slots using the map passed in; the static viewsWithIds applies
        // only if the caller passes it.
        return mapBindings(null, root, count, null, viewsWithIds);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Kept outside the synchronized block, so the lock covers only the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
