package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.f_2;
import androidx.databinding.u_2;

import com.lib.common.viewmodel.CommonViewModel2;

/**
 * Data binding base for an input field layout with one observed field, the view model's text.
 */
public abstract class InputFieldBinding extends u_2 {
   public final AppCompatEditText input;
   public final AppCompatImageView clearButton;
   /**
    * Set by the caller; while null, c() treats the text as absent and disables the action button.
    */
   public CommonViewModel2 viewModel;

   public InputFieldBinding(Object _bindingComponent, View _root, AppCompatEditText input, AppCompatImageView clearButton) {
      super(_bindingComponent, 1, _root);
      this.input = input;
      this.clearButton = clearButton;
   }

   /**
    * Inflates without a parent or attachment and uses the default binding component.
    */
   public static InputFieldBinding inflate(LayoutInflater inflater) {
      DataBinderMapperImpl mapper = f_2.a;
      return (InputFieldBinding)u_2.i(inflater, 2131558511, null, false, null);
   }

   public static InputFieldBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      DataBinderMapperImpl mapper = f_2.a;
      return (InputFieldBinding)u_2.i(inflater, 2131558511, root, attachToRoot, null);
   }

   /**
    * Binds an existing view; the cast fails if the view belongs to another layout.
    */
   public static InputFieldBinding bind(View view) {
      DataBinderMapperImpl mapper = f_2.a;
      return (InputFieldBinding)u_2.b(null, 2131558511, view);
   }
}
