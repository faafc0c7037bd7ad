/*
 * Binds a RecyclerView under a given root and requires a TextView that it does not store. The
 * inflate method adds the layout's content directly to a non-null parent and binds against that
 * parent, which becomes root.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerItemBinding implements ViewBinding {
    public final View root;

    public final RecyclerView recyclerView;

    /**
     * Unlike most constructors in this package, this one takes the RecyclerView first and the root
     * second.
     */
    public RecyclerItemBinding(RecyclerView recyclerView, View view) {
        this.root = view;
        this.recyclerView = recyclerView;
    }

    public static RecyclerItemBinding bind(View view) {
        int id = 2131362630;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131362630);
        if (recyclerView != null) {
            id = 2131362866;
            // Presence check only. The TextView is discarded, but a null still raises the
            // exception with this id.
            if (((TextView) ViewBindings.findChildViewById(view, 2131362866)) != null) {
                return new RecyclerItemBinding(recyclerView, view);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

  @Override
  public View getRoot() {
    return root;
  }

    /** Inflates the merge layout into [parent] (required) and binds its children there. */
    public static RecyclerItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {
        // A null parent is rejected before inflating, since the content goes straight into it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The content is attached to parent, and bind searches parent, so parent becomes root.
        inflater.inflate(com.selretor.meet.R.layout.recycler_item, parent);
        return bind(parent);
    }
}
