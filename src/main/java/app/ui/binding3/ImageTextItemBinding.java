package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.f_2;
import androidx.databinding.u_2;

/**
 * Data binding base for an image-and-label item layout; it has no variables, so the base gets zero
 * observable fields.
 */
public abstract class ImageTextItemBinding extends u_2 {
   public final AppCompatImageView icon;
   public final AppCompatTextView label;

   public ImageTextItemBinding(Object _bindingComponent, View _root, AppCompatImageView icon, AppCompatTextView label) {
      super(_bindingComponent, 0, _root);
      this.icon = icon;
      this.label = label;
   }

   /**
    * Inflates without a parent or attachment and uses the default binding component.
    */
   public static ImageTextItemBinding inflate(LayoutInflater inflater) {
      DataBinderMapperImpl mapper = f_2.a;
      return (ImageTextItemBinding)u_2.i(inflater, 2131558510, null, false, null);
   }

   public static ImageTextItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      DataBinderMapperImpl mapper = f_2.a;
      return (ImageTextItemBinding)u_2.i(inflater, 2131558510, root, attachToRoot, null);
   }

   /**
    * Binds an already inflated view; the cast fails if the mapper returns a binding for another
    * layout.
    */
   public static ImageTextItemBinding bind(View view) {
      DataBinderMapperImpl mapper = f_2.a;
      return (ImageTextItemBinding)u_2.b(null, 2131558510, view);
   }
}
