package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.f_2;
import androidx.databinding.u_2;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.mine.viewmodel.UserCoinViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * A data-binding layout with one observable slot, the count passed to the superclass. The view
 * model is assigned after construction and may be null until then.
 */
public abstract class MineFragmentBinding extends u_2 {
   public final AppCompatTextView titleText;

   public final View divider;

   public final SmartRefreshLayout refreshLayout;

   public final RecyclerView recyclerView;

   public final View footerView;

   public UserCoinViewModel viewModel;

   public MineFragmentBinding(Object component, View root, AppCompatTextView titleText, View divider, SmartRefreshLayout refreshLayout, RecyclerView recyclerView, View footerView) {
      super(component, 1, root);
      this.titleText = titleText;
      this.divider = divider;
      this.refreshLayout = refreshLayout;
      this.recyclerView = recyclerView;
      this.footerView = footerView;
   }

   /**
    * Binding and inflation go through the data-binding mapper for this layout id, so the generated
    * subclass is chosen there, not by this class.
    */
   public static MineFragmentBinding bind(View rootView) {
      DataBinderMapperImpl binder = f_2.a;
      return (MineFragmentBinding)u_2.b(null, 2131558559, rootView);
   }

   public static MineFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      DataBinderMapperImpl binder = f_2.a;
      return (MineFragmentBinding)u_2.i(inflater, 2131558559, parent, attachToParent, null);
   }

   /**
    * Same as the three-argument form with no parent and no attaching.
    */
   public static MineFragmentBinding inflate(LayoutInflater inflater) {
      DataBinderMapperImpl binder = f_2.a;
      return (MineFragmentBinding)u_2.i(inflater, 2131558559, null, false, null);
   }
}
