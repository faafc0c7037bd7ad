/*
 * Abstract data-binding base for a list-item style layout: it exposes an icon view and a label
 * view and offers factories that inflate or bind the layout through the default binding component.
 * The generated ImageTextItemBindingImpl holds the rebind logic.
 */
package app.ui.binding3;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public abstract class ImageTextItemBinding extends ViewDataBinding {
   public final AppCompatImageView icon;
   public final AppCompatTextView label;

   public ImageTextItemBinding(Object _bindingComponent, View _root, AppCompatImageView icon, AppCompatTextView label) {
      // With 0 observable fields, the binding reacts only to explicit invalidation.
      super(_bindingComponent, _root, 0);
      this.icon = icon;
      this.label = label;
   }

   public static ImageTextItemBinding inflate(LayoutInflater inflater) {
      // The result is not attached to any parent.
      return (ImageTextItemBinding)ViewDataBinding.inflateInternal(inflater, 2131558510, null, false, DataBindingUtil.getDefaultComponent());
   }

   public static ImageTextItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return (ImageTextItemBinding)ViewDataBinding.inflateInternal(inflater, 2131558510, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   public static ImageTextItemBinding bind(View view) {
      // Binds a view that is already inflated, with the same layout id as both inflate methods.
      return (ImageTextItemBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, 2131558510);
   }
}
