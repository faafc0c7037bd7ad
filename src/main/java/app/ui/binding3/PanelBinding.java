/*
 * Declares the typed fields of a data-binding layout and leaves construction to the data binding
 * library, which creates the binding object for the layout id. bind and both inflate overloads use
 * the default binding component and cast the library's result to PanelBinding.
 */
package app.ui.binding3;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public abstract class PanelBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView textView;

    @NonNull
    public final View childView;

    public PanelBinding(@NonNull View view, @NonNull View childView, @NonNull AppCompatTextView appCompatTextView,
                        @Nullable Object bindingComponent) {
        // Zero local fields are registered with the base class, matching a binding that observes
        // no fields.
        super(bindingComponent, view, 0);
        this.textView = appCompatTextView;
        this.childView = childView;
    }

    @NonNull
    public static PanelBinding bind(@NonNull View view) {
        return (PanelBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, 2131558507);
    }

    @NonNull
    public static PanelBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
                                       boolean attachToParent) {
        // The cast fails if the library's result for this layout id is not a PanelBinding.
        return (PanelBinding) ViewDataBinding.inflateInternal(layoutInflater, 2131558507, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PanelBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return (PanelBinding) ViewDataBinding.inflateInternal(layoutInflater, 2131558507, null, false, DataBindingUtil.getDefaultComponent());
    }
}
