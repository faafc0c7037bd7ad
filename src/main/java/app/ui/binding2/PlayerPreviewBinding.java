/*
 * Declares the data binding for a media preview layout: an image, a media3 PlayerView and a
 * container view, plus a PreviewViewModel variable read when bindings run. inflate and bind
 * delegate to ViewDataBinding with one layout id and the default binding component.
 * PlayerPreviewBindingImpl supplies the concrete binding logic and implements setViewModel.
 */
package app.ui.binding2;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.lib.common.preview.PreviewViewModel;

public abstract class PlayerPreviewBinding extends ViewDataBinding {


    @NonNull
    public final AppCompatImageView imageView;


    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final View container;

    /**
     * Set through setViewModel and null until one is supplied, in which case the bindings treat
     * the loading value as absent.
     */
    @Nullable
    protected PreviewViewModel mViewModel;

    /** Sets the view model and marks it dirty, so the next rebind reads it. */
    public abstract void setViewModel(@Nullable PreviewViewModel viewModel);

    @Nullable
    public PreviewViewModel getViewModel() {
        return mViewModel;
    }

    public PlayerPreviewBinding(@Nullable Object bindingComponent, @NonNull View root,
                         AppCompatImageView imageView,

                         PlayerView playerView,
                         View container
    ) {
        super(bindingComponent, root, 1);
        this.imageView = imageView;
        this.playerView = playerView;
        this.container = container;
    }

    @NonNull
    public static PlayerPreviewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, 2131558575, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PlayerPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, 2131558575, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static PlayerPreviewBinding bind(@NonNull View view) {
        // The default component is passed here as in inflate; the cast fails with
        // ClassCastException if the call returns another binding type.
        return (PlayerPreviewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, 2131558575);
    }


}
