/*
 * Stores the close and allow views for subclasses, which supply the binding logic.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract data binding of the dialog_record_audio_permission layout, made concrete by
 * ViewerBinding: the dialog's close button and its allow button. The layout declares no
 * variables.
 */
public abstract class BaseBinding extends ViewDataBinding {
    /**
     * Final and assigned only in the constructor, so these views cannot change after construction.
     */
    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView allowButton;

    public BaseBinding(@Nullable Object bindingComponent, @NonNull View root, ImageView closeButton,
            TextView allowButton) {
        // Declares 0 observed fields to the base class, leaving it no fields to watch.
        super(bindingComponent, root, 0);
        this.closeButton = closeButton;
        this.allowButton = allowButton;
    }
}
