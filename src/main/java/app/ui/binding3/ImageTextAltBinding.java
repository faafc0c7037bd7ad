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
 * Data binding base for an alternate image-and-label layout with no variables.
 */
public abstract class ImageTextAltBinding extends u_2 {
   public final AppCompatImageView icon;
   public final AppCompatTextView label;

   public ImageTextAltBinding(Object _bindingComponent, View _root, AppCompatImageView icon, AppCompatTextView label) {
      super(_bindingComponent, 0, _root);
      this.icon = icon;
      this.label = label;
   }

   /**
    * Inflates without a parent or attachment and uses the default binding component.
    */
   public static ImageTextAltBinding inflate(LayoutInflater inflater) {
      DataBinderMapperImpl mapper = f_2.a;
      return (ImageTextAltBinding)u_2.i(inflater, 2131558531, null, false, null);
   }

   public static ImageTextAltBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      DataBinderMapperImpl mapper = f_2.a;
      return (ImageTextAltBinding)u_2.i(inflater, 2131558531, root, attachToRoot, null);
   }

   /**
    * Binds an existing view; the cast fails if the view belongs to another layout.
    */
   public static ImageTextAltBinding bind(View view) {
      DataBinderMapperImpl mapper = f_2.a;
      return (ImageTextAltBinding)u_2.b(null, 2131558531, view);
   }
}
