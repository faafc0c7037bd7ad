/*
 * Wraps the empty_state layout in a view binding whose root is a ConstraintLayout. Both inflate
 * overloads inflate the layout detached and pass the new view to bind. bind requires a child with
 * id layout_content before it builds the binding, and throws otherwise.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selretor.meet.R;

public final class EmptyStateBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private EmptyStateBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static EmptyStateBinding bind(View view) {
        // The FrameLayout is looked up only to confirm it exists; if layout_content is absent the
        // code reaches the throw below. A root that is not a ConstraintLayout fails the cast with
        // a ClassCastException.
        if (((FrameLayout) ViewBindings.findChildViewById(view, R.id.layout_content)) != null) {
            // The root must be a ConstraintLayout.
            ConstraintLayout root = (ConstraintLayout) view;
            return new EmptyStateBinding(root);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.layout_content)));
    }

    public static EmptyStateBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static EmptyStateBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attach set to false returns the new layout root rather than the parent,
        // so bind receives the right view. The addView below then attaches it, which needs a
        // non-null viewGroup whenever attachToParent is true.
        View viewInflate = layoutInflater.inflate(R.layout.empty_state, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
