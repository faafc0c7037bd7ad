/*
 * Wraps a layout whose root view is itself a RecyclerView; inflate delegates to bind, which only
 * checks for null and casts.
 */
package app.databinding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding implements ViewBinding {

    public final RecyclerView recyclerView;

    public static RecyclerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Inflated detached, then added by hand when attach is true, which requires a non-null
        // parent.
        View root = inflater.inflate(2131558562, parent, false);
        if (attach) {
            parent.addView(root);
        }
        return RecyclerBinding.bind(root);
    }

    public RecyclerBinding(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * With no children to look up, the only checks are the explicit null test and the cast, which
     * throws ClassCastException if the root is not a RecyclerView.
     */
    public static RecyclerBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        return new RecyclerBinding((RecyclerView) view);
    }

  @Override
  public RecyclerView getRoot() {
    return recyclerView;
  }
}
