/*
 * Declares a data-binding class for a layout holding a title text, a divider, a
 * SmartRefreshLayout, a RecyclerView and a footer view, plus a ChargeConsumeViewModel variable.
 * The static methods delegate to ViewDataBinding, which resolves the concrete binding for the
 * layout ID through the default component.
 */
package app.ui.binding3;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.mine.viewmodel.ChargeConsumeViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class MineFragmentBinding extends ViewDataBinding {
   public final AppCompatTextView titleText;

   public final View divider;

   public final SmartRefreshLayout refreshLayout;

   public final RecyclerView recyclerView;

   public final View footerView;

   public ChargeConsumeViewModel viewModel;

   public MineFragmentBinding(Object component, View root, AppCompatTextView titleText, View divider, SmartRefreshLayout refreshLayout, RecyclerView recyclerView, View footerView) {
      // The third argument is ViewDataBinding's local field count, here one.
      super(component, root, 1);
      this.titleText = titleText;
      this.divider = divider;
      this.refreshLayout = refreshLayout;
      this.recyclerView = recyclerView;
      this.footerView = footerView;
   }

   public static MineFragmentBinding bind(View rootView) {
      // Binds an existing view tree using the same layout ID that the inflate methods use.
      return (MineFragmentBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), rootView, 2131558559);
   }

   public static MineFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      return (MineFragmentBinding)ViewDataBinding.inflateInternal(inflater, 2131558559, parent, attachToParent, DataBindingUtil.getDefaultComponent());
   }

   public static MineFragmentBinding inflate(LayoutInflater inflater) {
      // Same as the three-argument inflate, with no parent and no attaching.
      return (MineFragmentBinding)ViewDataBinding.inflateInternal(inflater, 2131558559, null, false, DataBindingUtil.getDefaultComponent());
   }
}
