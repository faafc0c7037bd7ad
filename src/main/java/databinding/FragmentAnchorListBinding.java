/*
 * Binds the anchor list layout's refresh layout and grid so the fragment can use them as fields.
 * bind checks both IDs under the root and throws, naming the first one missing. inflate feeds its
 * result to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selretor.meet.R;

/**
 * Views of the anchor list page (AnchorListFragment, layout fragment_anchor_list): the pull-to-refresh layout and the anchor grid inside it.
 */
public final class FragmentAnchorListBinding implements ViewBinding {
   /**
    * Kept as a plain View, so any root type is accepted and getRoot needs no cast.
    */
   @NonNull
   private final android.view.View rootView;
   @NonNull
   public final androidx.recyclerview.widget.RecyclerView recyclerView;
   @NonNull
   public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

   private FragmentAnchorListBinding(@NonNull android.view.View rootView, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout) {
      this.rootView = rootView;
      this.recyclerView = recyclerView;
      this.refreshLayout = refreshLayout;
   }

   @Override
   @NonNull
   public android.view.View getRoot() {
      return rootView;
   }

   @NonNull
   public static FragmentAnchorListBinding bind(@NonNull View view) {
      // Tracks the ID being looked up so the error below can name the missing view.
      int id;
      missingId: {
         // The grid is checked before the refresh layout, so when both are missing the error names
         // recycler_view_anchor.
         id = R.id.recycler_view_anchor;
         androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
         if (recyclerView == null) {
            break missingId;
         }
         id = R.id.refresh_layout_anchor;
         androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, id);
         if (refreshLayout == null) {
            break missingId;
         }
         // The cast to View cannot fail.
         return new FragmentAnchorListBinding((android.view.View) view, recyclerView, refreshLayout);
      }
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * With no parent, the root's layout_* attributes are dropped.
    */
   @NonNull
   public static FragmentAnchorListBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentAnchorListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
         boolean attachToParent) {
      // Inflated unattached so bind receives the layout root; parent, when given, only supplies
      // layout params.
      View view = inflater.inflate(R.layout.fragment_anchor_list, parent, false);
      // attachToParent true with a null parent makes addView throw NullPointerException.
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }
}
