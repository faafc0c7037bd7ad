/*
 * Binds one RecyclerView under a root and requires a TextView that it does not keep. The inflate
 * method adds the layout's content to a non-null parent and binds against that parent, so parent
 * is the root.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SimpleListBinding implements ViewBinding {
    public final View root;

    public final RecyclerView recyclerView;

    /**
     * The RecyclerView comes before the root in this constructor's parameter order.
     */
    public SimpleListBinding(RecyclerView recyclerView, View view) {
        this.root = view;
        this.recyclerView = recyclerView;
    }

    public static SimpleListBinding bind(View view) {
        int id = 2131362629;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131362629);
        if (recyclerView != null) {
            id = 2131362848;
            // Presence check only. A null result still raises the exception with this id.
            if (((TextView) ViewBindings.findChildViewById(view, 2131362848)) != null) {
                return new SimpleListBinding(recyclerView, view);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

  @Override
  public View getRoot() {
    return root;
  }

    /** Inflates the merge layout into [parent] (required) and binds its children there. */
    public static SimpleListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {
        // A null parent is refused before inflating, because the content has nowhere else to go.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The content is attached to parent, and bind then searches parent rather than a returned
        // view.
        inflater.inflate(com.selretor.meet.R.layout.simple_list, parent);
        return bind(parent);
    }
}
