/*
 * Keeps the back button, the container and a third view of a back-button screen, plus one dirty
 * bit for the data binding runtime. invalidateAll sets the bit and asks for a rebind,
 * hasPendingBindings reports it, and executeBindings clears it. The layout has no variables or
 * observed fields, so setVariable and onFieldChange always return false.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.selretor.meet.R;

/**
 * Data binding of the common module's activity_back_single_container layout: a status bar spacer,
 * a back button and the container the activity shows its fragment in. The layout declares no
 * variables; the common mapper builds this binding and fills its views.
 */
public final class ActivityBackSingleContainerBinding extends ViewDataBinding {
    /** The back button has an id but no tag, so it is found by id into slot 3. */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.back_button, 3);
    }

    @NonNull
    public final AppCompatImageView imageView;

    /**
     * SingleFragmentActivity places its fragment into this view, using the view's id.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final View view;

    /**
     * 0x1 means a pass is pending and zero means none; the field is read and written under this
     * instance's lock.
     */
    public long dirtyFlags;

    public ActivityBackSingleContainerBinding(@Nullable Object bindingComponent, @NonNull View root,
            AppCompatImageView imageView, FrameLayout container, View view) {
        // The 0 is the count of observed fields, so onFieldChange never has a field to receive.
        super(bindingComponent, root, 0);
        this.imageView = imageView;
        this.container = container;
        this.view = view;
    }

    /** Maps the views of a root inflated from this layout into the slots the mapper reads. */
    public static Object[] mapBindings(@NonNull View root, int count, @Nullable SparseIntArray viewsWithIds) {
        // Uses the viewsWithIds parameter, not the static map of the same name, so callers must
        // pass that map in themselves.
        return mapBindings(null, root, count, null, viewsWithIds);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Requested after the lock is released, so the lock is not held while the pass is
        // scheduled.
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
