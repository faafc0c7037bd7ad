/*
 * Wraps a layout whose only bound view is its ConstraintLayout root. bind does no child lookups,
 * and both inflate overloads end in it.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RootLayoutBinding implements ViewBinding {
    public final ConstraintLayout root;

    public RootLayoutBinding(ConstraintLayout constraintLayout) {
        this.root = constraintLayout;
    }

    public static RootLayoutBinding bind(View view) {
        // A null view becomes a NullPointerException naming rootView. Any other view is cast, so a
        // view that is not a ConstraintLayout throws ClassCastException.
        if (view != null) {
            return new RootLayoutBinding((ConstraintLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    public static RootLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static RootLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated against the parent without attaching, so its layout params apply.
        // attachToParent true then adds the view and needs a non-null viewGroup.
        View viewInflate = layoutInflater.inflate(2131558441, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
