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
 * Data binding base for a third image-and-label layout with no variables.
 */
public abstract class ImageTextBinding3 extends u_2 {
   public final AppCompatImageView icon;
   public final AppCompatTextView label;

   public ImageTextBinding3(Object _bindingComponent, View _root, AppCompatImageView icon, AppCompatTextView label) {
      super(_bindingComponent, 0, _root);
      this.icon = icon;
      this.label = label;
   }

   /**
    * Inflates without a parent or attachment and uses the default binding component.
    */
   public static ImageTextBinding3 inflate(LayoutInflater inflater) {
      DataBinderMapperImpl mapper = f_2.a;
      return (ImageTextBinding3)u_2.i(inflater, 2131558532, null, false, null);
   }

   public static ImageTextBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      DataBinderMapperImpl mapper = f_2.a;
      return (ImageTextBinding3)u_2.i(inflater, 2131558532, root, attachToRoot, null);
   }

   /**
    * Binds an existing view; the cast fails if the view belongs to another layout.
    */
   public static ImageTextBinding3 bind(View view) {
      DataBinderMapperImpl mapper = f_2.a;
      return (ImageTextBinding3)u_2.b(null, 2131558532, view);
   }
}
