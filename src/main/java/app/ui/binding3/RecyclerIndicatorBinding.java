/*
 * Binds the children of a merge layout: a RecyclerView and an IndicatorView. bind finds both by id
 * under the given root and throws naming the first one missing. The inflate method inflates the
 * layout into a required parent and binds that parent, so the parent becomes the binding's root.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zhpan.indicator.IndicatorView;


public final class RecyclerIndicatorBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The constructor takes the RecyclerView before the IndicatorView, although the fields are
   * declared the other way round.
   */
  public RecyclerIndicatorBinding(@NonNull View rootView,
      @NonNull RecyclerView recyclerView, @NonNull IndicatorView indicatorView) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static RecyclerIndicatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362628;
      // findChildViewById searches only the descendants of rootView and returns null if rootView
      // is not a ViewGroup. In that case bind throws for this first id.
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363183;
      IndicatorView indicatorView = (IndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      return new RecyclerIndicatorBinding(rootView, recyclerView, indicatorView);
    }
    // id is the lookup that failed, so the message names the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    return rootView;
  }

    /** Inflates the merge layout into [parent] (required) and binds its children there. */
    public static RecyclerIndicatorBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the merged children directly to parent. That is why
        // parent is what gets bound.
        inflater.inflate(com.selretor.meet.R.layout.recycler_indicator, parent);
        return bind(parent);
    }
}
