/*
 * Abstract data-binding class for a header layout with an icon view and a name text, carrying a
 * public PayMessageViewModel field. Its bind and inflate methods delegate to ViewDataBinding with
 * the default component and one layout id, then cast the result to this type.
 */
package app.ui.binding;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.lib.im.viewmodel.PayMessageViewModel;

public abstract class ImHeaderBinding extends ViewDataBinding {
   public PayMessageViewModel viewModel;
   @NonNull
   public final View iconView;
   @NonNull
   public final AppCompatTextView nameText;

   public ImHeaderBinding(final View root, final View iconView, final AppCompatTextView nameText, final Object bindingComponent) {
      // The constructor takes the binding component last but forwards it first. The 1 is the local
      // field count, matching the single field 0 that ImTitleBarBinding handles in onFieldChange.
      super(bindingComponent, root, 1);
      this.iconView = iconView;
      this.nameText = nameText;
   }

   public static ImHeaderBinding bind(@NonNull final View view) {
      return (ImHeaderBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, 2131558569);
   }

   @NonNull
   public static ImHeaderBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
      return (ImHeaderBinding)ViewDataBinding.inflateInternal(inflater, 2131558569, parent, attachToParent, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static ImHeaderBinding inflate(@NonNull final LayoutInflater inflater) {
      return (ImHeaderBinding)ViewDataBinding.inflateInternal(inflater, 2131558569, (ViewGroup)null, false, DataBindingUtil.getDefaultComponent());
   }
}
