package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.f_2;
import androidx.databinding.u_2;

/**
 * Data-binding variant: views come from the superclass mapping rather than ViewFinder lookups.
 */
public abstract class PanelBinding extends u_2 {

    @NonNull
    public final AppCompatTextView textView;

    @NonNull
    public final View childView;

    public PanelBinding(@NonNull View view, @NonNull View childView, @NonNull AppCompatTextView appCompatTextView,
                        @Nullable Object bindingComponent) {
        // The 0 passed to the superclass matches n() reporting no observed fields.
        super(bindingComponent, 0, view);
        this.textView = appCompatTextView;
        this.childView = childView;
    }

    @NonNull
    public static PanelBinding bind(@NonNull View view) {
        DataBinderMapperImpl mapper = f_2.a;
        // The cast assumes the data-binding mapper returns a PanelBinding for this layout.
        return (PanelBinding) u_2.b(null, 2131558507, view);
    }

    @NonNull
    public static PanelBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
                                       boolean attachToParent) {
        DataBinderMapperImpl mapper = f_2.a;
        // Unlike the ViewFinder bindings, attaching to the parent is handled by the superclass
        // call.
        return (PanelBinding) u_2.i(layoutInflater, 2131558507, viewGroup, attachToParent, null);
    }

    @NonNull
    public static PanelBinding inflate(@NonNull LayoutInflater layoutInflater) {
        DataBinderMapperImpl mapper = f_2.a;
        return (PanelBinding) u_2.i(layoutInflater, 2131558507, null, false, null);
    }
}
