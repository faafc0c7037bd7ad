/*
 * Binds a FrameLayout-rooted layout holding a RecyclerView and a SmartRefreshLayout. inflate
 * builds the tree, attaches it only when asked, and passes it to bind. bind requires both views
 * and keeps them with the root; otherwise it throws a NullPointerException with the missing view's
 * resource name.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;


public final class RecyclerRefreshBinding implements ViewBinding {
  /**
   * This field is private, unlike the root fields of the other bindings here, so callers reach the
   * root only through getRoot.
   */
  private final FrameLayout rootView;

   @NonNull
   public final RecyclerView recyclerView;
   @NonNull
   public final SmartRefreshLayout refreshLayout;

   public RecyclerRefreshBinding(FrameLayout rootView, @NonNull final RecyclerView recyclerView, @NonNull final SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
      this.recyclerView = recyclerView;
      this.refreshLayout = refreshLayout;
   }

   @NonNull
   public static RecyclerRefreshBinding bind(@NonNull final View view) {
      // The recycler is looked up first. If it is missing, the refresh layout is never checked and
      // the error names the recycler id.
      int id = 2131362626;
      RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, 2131362626);
      if (recyclerView != null) {
         id = 2131362642;
         SmartRefreshLayout refreshLayout = (SmartRefreshLayout)ViewBindings.findChildViewById(view, 2131362642);
         if (refreshLayout != null) {
            // A root that is not a FrameLayout makes this cast throw ClassCastException.
            FrameLayout root = (FrameLayout)view;
            return new RecyclerRefreshBinding(root, recyclerView, refreshLayout);
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static RecyclerRefreshBinding inflate(@NonNull final LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static RecyclerRefreshBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
      // attachToParent true with a null parent reaches addView on null and throws.
      View view = inflater.inflate(2131558561, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
