package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps an icon and a list; a third TextView must be present but is not stored.
 */
public final class IconListBinding implements U1.a_2 {
    public final View root;

    public final ImageView iconImage;

    public final RecyclerView listView;

    public IconListBinding(View view, ImageView imageView, RecyclerView recyclerView) {
        this.root = view;
        this.iconImage = imageView;
        this.listView = recyclerView;
    }

    /**
     * Checks run icon, list, then text, so the exception names the earliest view absent in that
     * order.
     */
    public static IconListBinding bind(View view) {
        int id = 2131362243;
        ImageView imageView = (ImageView) views.ViewFinder.findChild(2131362243, view);
        if (imageView != null) {
            id = 2131362628;
            RecyclerView recyclerView = (RecyclerView) views.ViewFinder.findChild(2131362628, view);
            if (recyclerView != null) {
                id = 2131362778;
                if (((TextView) views.ViewFinder.findChild(2131362778, view)) != null) {
                    return new IconListBinding(view, imageView, recyclerView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
