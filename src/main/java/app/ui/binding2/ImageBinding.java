/*
 * Declares a data binding for a layout holding a single AppCompatImageView. Both inflate overloads
 * and bind go through ViewDataBinding with the same layout id and a null binding component, and
 * the concrete instance comes back from those calls.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;

public abstract class ImageBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView imageView;

    public ImageBinding(@Nullable Object bindingComponent, @NonNull View root, AppCompatImageView imageView

    ) {
        super(bindingComponent, 0,root);
        this.imageView = imageView;

    }

    @NonNull
    public static ImageBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        DataBinderMapperImpl mapper = f_2.a;
        return ViewDataBinding.inflateInternal(inflater, 2131558622, root, attachToRoot, null);
    }

    @NonNull
    public static ImageBinding inflate(@NonNull LayoutInflater inflater) {
        DataBinderMapperImpl mapper = f_2.a;
        return ViewDataBinding.inflateInternal(inflater, 2131558622, null, false, null);
    }


    /**
     * The result is cast to ImageBinding, so an object of another binding type fails with
     * ClassCastException.
     */
    public static ImageBinding bind(@NonNull View view) {
        DataBinderMapperImpl mapper = f_2.a;
        return (ImageBinding) ViewDataBinding.b(null, 2131558622, view);
    }

}
