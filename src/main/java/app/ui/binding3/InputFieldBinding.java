/*
 * Abstract data-binding base for an edit field and an image view driven by one CommonViewModel2:
 * it stores the view model, exposes the two views and offers factories that inflate or bind the
 * layout through the default binding component. How the model reaches the views is left to the
 * subclass.
 */
package app.ui.binding3;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import com.lib.common.viewmodel.CommonViewModel2;

public abstract class InputFieldBinding extends ViewDataBinding {
   public final AppCompatEditText input;
   public final AppCompatImageView clearButton;
   /**
    * Null until setViewModel runs; the subclass reads it on each rebind.
    */
   @Nullable
   protected CommonViewModel2 mViewModel;

   /** Sets the view model and marks it dirty, so the next rebind reads it. */
   public abstract void setViewModel(@Nullable CommonViewModel2 viewModel);

   @Nullable
   public CommonViewModel2 getViewModel() {
       return mViewModel;
   }

   public InputFieldBinding(Object _bindingComponent, View _root, AppCompatEditText input, AppCompatImageView clearButton) {
      // The 1 reserves one observable-field slot, which the subclass uses for the model's input
      // flow.
      super(_bindingComponent, _root, 1);
      this.input = input;
      this.clearButton = clearButton;
   }

   public static InputFieldBinding inflate(LayoutInflater inflater) {
      return (InputFieldBinding)ViewDataBinding.inflateInternal(inflater, 2131558511, null, false, DataBindingUtil.getDefaultComponent());
   }

   public static InputFieldBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return (InputFieldBinding)ViewDataBinding.inflateInternal(inflater, 2131558511, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   public static InputFieldBinding bind(View view) {
      // Binds an existing view using the same layout id as both inflate methods.
      return (InputFieldBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, 2131558511);
   }
}
