/*
 * Implements the preview binding by mapping the layout's views into six slots, keeping those the
 * base class needs, and scheduling a first full rebind. Bits in mDirtyFlags record what changed:
 * 0x1 for a loading-flow change, 0x2 for a new view model, 0x4 for a full invalidation.
 * executeBindings takes and clears these bits under the lock and sends the inverse of the loading
 * value to the progress bar. Only on a full invalidation does it wire the click handler and the
 * player view.
 */
package app.ui.binding2;

import com.selretor.meet.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.g_2;
import androidx.media3.ui.PlayerView;

import app.click.ActionClickListener;
import com.lib.common.preview.PreviewViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class PlayerPreviewBindingImpl extends PlayerPreviewBinding {


    /**
     * close_button fills slot 5, which becomes imageView, and progress_container fills slot 4,
     * which becomes container.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_button, 5);
        sViewsWithIds.put(R.id.progress_container, 4);
    }
    public final ProgressBar mboundView2;
    public final AppCompatImageView mboundView3;
    public final ActionClickListener mClickHandler;


    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4 before
     * any rebind runs.
     */
    public long mDirtyFlags = -1L;

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PreviewViewModel viewModel = this.mViewModel;
        boolean viewModelIsNotLoading = false;

        // Any of the three bits recomputes the loading state. Example: loading true gives false,
        // and false gives true. A null model or null value leaves false, which the XOR turns into
        // true.
        if ((dirtyFlags & 0x7L) != 0) {
            Boolean viewModelIsLoadingValue = null;

            // read viewModel.isLoading
            MutableStateFlow<Boolean> viewModelIsLoading = (viewModel != null) ? viewModel.getLoadingFlow() : null;
            g_2.b(this, viewModelIsLoading);
            if (viewModelIsLoading != null) {
                viewModelIsLoadingValue = (Boolean) viewModelIsLoading.getValue();
            }
            if (viewModelIsLoadingValue != null) {
                viewModelIsNotLoading = viewModelIsLoadingValue;
            }
            viewModelIsNotLoading ^= true;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            com.android.billingclient.api.b_2.o(this.mboundView2, viewModelIsNotLoading);
        }
        // Only bit 0x4 reaches this, so the listener and helper calls run after invalidateAll but
        // not after setViewModel or a loading change.
        if ((dirtyFlags & 0x4L) != 0) {
            com.android.billingclient.api.b_2.H(this.mboundView3);
            this.mboundView3.setOnClickListener(mClickHandler);
            com.android.billingclient.api.b_2.H(this.playerView);
        }
    }

    public PlayerPreviewBindingImpl(View root) {
        // The private constructor reads slot 0 as the ConstraintLayout root, 1 as the PlayerView,
        // 2 as the ProgressBar and 3 as the clickable image.
        this(root, mapBindings(null, root, 6, null, sViewsWithIds));
    }

    private PlayerPreviewBindingImpl(View root, Object[] bindings) {
        super(null, root,
                 (AppCompatImageView) bindings[5],
                 (PlayerView) bindings[1],
                 (View) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView2 = (ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);

        this.playerView.setTag(null);


        setRootTag(root);
        // listeners
        mClickHandler = new ActionClickListener(this, 7);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Overwrites instead of ORing, which loses nothing because bit 0x4 alone passes the
            // 0x7 check and recomputes loading too.
            mDirtyFlags = 0x4L;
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
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((StateFlow<?>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(StateFlow<?> ViewModelIsLoading, int fieldId) {
        // Only a whole-object change (field id 0, BR._all) marks the loading bit; other field ids
        // are ignored and report no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The only variable is the view model, set through setViewModel; no other id is known here.
        return false;
    }

    @Override
    public final void setViewModel(PreviewViewModel viewModel) {
        // Assigned before the flag is raised so that the rebind requested next reads the new
        // model.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }
}
