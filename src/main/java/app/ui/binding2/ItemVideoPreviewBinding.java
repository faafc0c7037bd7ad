/*
 * Keeps the cover image of a video page item and a pending-rebind bit. The player view is mapped
 * by id into slot 2 but has no field in this class. There are no variables, so a binding pass only
 * clears the bit.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.selretor.meet.R;

/**
 * Data binding of the common module's item_video_preview layout: a video page with its cover image
 * and the player view. The layout declares no variables; the common mapper builds this binding
 * and fills its views.
 */
public final class ItemVideoPreviewBinding extends ViewDataBinding {
    /** The player view has an id but no tag, so it is found by id into slot 2. */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.video_player_view, 2);
    }

    /**
     * The cover image, the only view this class holds.
     */
    @NonNull
    public final AppCompatImageView imageView;

    /**
     * Zero until invalidateAll sets it to 0x1; executeBindings sets it back to zero.
     */
    public long dirtyFlags;

    public ItemVideoPreviewBinding(@Nullable Object bindingComponent, @NonNull View root,
            AppCompatImageView imageView) {
        // The 0 declares that no observable fields are tracked.
        super(bindingComponent, root, 0);
        this.imageView = imageView;
    }

    /** Maps the views of a root inflated from this layout into the slots the mapper reads. */
    public static Object[] mapBindings(@NonNull View root, int count, @Nullable SparseIntArray viewsWithIds) {
        // count sets the array length, and the map passed in, not the static one, decides which
        // ids land in which slots.
        return mapBindings(null, root, count, null, viewsWithIds);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Outside the synchronized block, so only the flag write is locked.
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
        // There are no variables, so every id is refused.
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
