package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.selretor.meet.R;

/**
 * Base for the home screen; all seven view fields are set once in the constructor.
 */
public abstract class HomeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final Banner bannerView;

  @NonNull
  public final View statusBar;

  public HomeFragmentBinding(Object _bindingComponent, View _root,
      AppCompatImageView backButton, ConstraintLayout headerLayout, AppCompatTextView titleText,
      RecyclerView listView, SmartRefreshLayout refreshLayout, Banner bannerView, View statusBar) {
    // The 1 passed to super means one observed field is tracked by the generated subclass.
    super(_bindingComponent, _root, 1);
    this.backButton = backButton;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
    this.bannerView = bannerView;
    this.statusBar = statusBar;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Loads the shared binder mapper first.
    // Inflates without a parent, so the caller must attach the root.
    return (HomeFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_chat_list, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Loads the shared binder mapper first.
    // The cast relies on the mapper producing a HomeFragmentBinding for this layout.
    return (HomeFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_chat_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View view) {
    // Loads the shared binder mapper first.
    // The view must come from home_fragment or the cast fails.
    return (HomeFragmentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_chat_list);
  }
}
