/*
 * A data binding with no variables and no bound values. executeBindings only clears the pending
 * flag, while invalidateAll sets it and asks for a rebind, and field changes and variables are
 * always rejected. The view-id table and the mapBindings helper let callers map a root's views
 * into slots before construction.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selretor.meet.R;

public final class ViewerBinding extends BaseBinding {


    /**
     * Six ids map to slots 1 through 6; slot 0 is left out of the table.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.record_audio_content, 1);
        sViewsWithIds.put(R.id.record_audio_title, 2);
        sViewsWithIds.put(R.id.record_audio_detail, 3);
        sViewsWithIds.put(R.id.record_audio_icon_frame, 4);
        sViewsWithIds.put(R.id.record_audio_close, 5);
        sViewsWithIds.put(R.id.record_audio_allow, 6);
    }


    /**
     * Starts at 0, so hasPendingBindings returns false until invalidateAll sets bit 0x1.
     */
    public long mDirtyFlags;
    public ViewerBinding(@Nullable Object bindingComponent, @NonNull View root, ImageView closeButton,
            TextView savePhotoButton) {
        super(bindingComponent, root, closeButton, savePhotoButton);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /** Maps the views of a root inflated from this layout into the slots the mapper reads. */
    public static Object[] mapBindings(@NonNull View root, int count, @Nullable SparseIntArray viewsWithIds) {
        // Passes null for the binding component and for the fourth argument, leaving only the
        // root, slot count and id table to the caller.
        return mapBindings(null, root, count, null, viewsWithIds);
    }

}
