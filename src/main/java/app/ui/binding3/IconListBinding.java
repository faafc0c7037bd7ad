/*
 * Binds an icon, a RecyclerView and one extra TextView under a given root. The TextView must exist
 * for bind to succeed but is not stored. The inflate method puts the layout's content straight
 * into the supplied parent and then binds against that parent, so the parent itself becomes root.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class IconListBinding implements ViewBinding {
    public final View root;

    public final ImageView iconImage;

    public final RecyclerView listView;

    public IconListBinding(View view, ImageView imageView, RecyclerView recyclerView) {
        this.root = view;
        this.iconImage = imageView;
        this.listView = recyclerView;
    }

    public static IconListBinding bind(View view) {
        int id = 2131362243;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362243);
        if (imageView != null) {
            id = 2131362628;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131362628);
            if (recyclerView != null) {
                id = 2131362778;
                // Presence check only. The TextView is required but no field holds it, so a caller
                // that needs it must look it up again.
                if (((TextView) ViewBindings.findChildViewById(view, 2131362778)) != null) {
                    return new IconListBinding(view, imageView, recyclerView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

  @Override
  public View getRoot() {
    return root;
  }

    /** Inflates the merge layout into [parent] (required) and binds its children there. */
    public static IconListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {
        // A null parent is rejected before inflating, since the content is placed directly into
        // it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // This inflate overload attaches the content to parent. bind then searches parent rather
        // than the returned view.
        inflater.inflate(com.selretor.meet.R.layout.icon_list, parent);
        return bind(parent);
    }
}
