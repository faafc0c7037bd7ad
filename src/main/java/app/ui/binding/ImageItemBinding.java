/*
 * Declares a data-binding base for an image item with three views: a rounded avatar, a shaped
 * thumbnail and an icon. Its static factories delegate to ViewDataBinding with the default binding
 * component and the same layout resource id, casting the result to this type.
 */
package app.ui.binding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.imageview.ShapeableImageView;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ImageItemBinding extends ViewDataBinding {
    @NonNull
    public final RoundedImageView avatar;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final ShapeableImageView thumbnail;

    /**
     * Parameter order is rounded avatar, shaped thumbnail, icon, and the fields are assigned to
     * match that order.
     */
    public ImageItemBinding(Object obj, View view, RoundedImageView roundedImageView, ShapeableImageView shapeableImageView, AppCompatImageView appCompatImageView) {
        // Zero local fields means no observable fields are tracked here.
        super(obj, view, 0);
        this.avatar = roundedImageView;
        this.thumbnail = shapeableImageView;
        this.icon = appCompatImageView;
    }

    @NonNull
    public static ImageItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // touches the shared binder mapper; the value itself is unused
        // When z is true the inflated view is attached to viewGroup, so viewGroup must then be
        // non-null.
        return (ImageItemBinding) ViewDataBinding.inflateInternal(layoutInflater, 2131558599, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ImageItemBinding bind(@NonNull View view) {
        // The view must come from this item's layout, since bind is keyed on its layout resource
        // id.
        return (ImageItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, 2131558599);
    }

    @NonNull
    public static ImageItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return (ImageItemBinding) ViewDataBinding.inflateInternal(layoutInflater, 2131558599, null, false, DataBindingUtil.getDefaultComponent());
    }
}
