/*
 * Abstract data-binding base for a layout with an icon and a label: it holds the two views and
 * offers factories that inflate or bind the layout through the default binding component. The
 * rebind logic lives in a subclass such as ImageTextAltBindingImpl.
 */
package app.ui.binding3;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public abstract class ImageTextAltBinding extends ViewDataBinding {
   public final AppCompatImageView icon;
   public final AppCompatTextView label;

   /**
    * The 0 passed up is the count of observable fields, so this binding never tracks field
    * changes.
    */
   public ImageTextAltBinding(Object _bindingComponent, View _root, AppCompatImageView icon, AppCompatTextView label) {
      super(_bindingComponent, _root, 0);
      this.icon = icon;
      this.label = label;
   }

   public static ImageTextAltBinding inflate(LayoutInflater inflater) {
      // With a null parent the root is returned detached, and the caller must add it to a
      // container.
      return (ImageTextAltBinding)ViewDataBinding.inflateInternal(inflater, 2131558531, null, false, DataBindingUtil.getDefaultComponent());
   }

   public static ImageTextAltBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return (ImageTextAltBinding)ViewDataBinding.inflateInternal(inflater, 2131558531, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   public static ImageTextAltBinding bind(View view) {
      // Binds a view that is already inflated, using the same layout id as both inflate methods.
      return (ImageTextAltBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, 2131558531);
   }
}
