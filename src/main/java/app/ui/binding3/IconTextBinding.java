/*
 * Binds a ConstraintLayout row holding two icons, two texts and a divider view. Both inflate
 * overloads end in bind, which searches the five children in a set order. The root is cast only
 * after all five are found, so an absent child is reported before a wrong root type. The root is
 * kept in a private field and reached through getRoot, unlike the public child fields.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class IconTextBinding implements ViewBinding {
  /**
   * Private, unlike every other field here, so getRoot is the only way to read it.
   */
  private final ConstraintLayout rootView;


    public final View divider;

    public final ImageView iconOne;

    public final ImageView iconTwo;

    public final TextView textOne;

    public final TextView textTwo;

    public IconTextBinding(ConstraintLayout rootView, View view, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2) {
    this.rootView = rootView;
        this.divider = view;
        this.iconOne = imageView;
        this.iconTwo = imageView2;
        this.textOne = textView;
        this.textTwo = textView2;
    }

    public static IconTextBinding bind(View view) {
        // Search order is first icon, second icon, first text, second text, divider. id is
        // advanced before each lookup, so the exception names the first child not found.
        int id = 2131362237;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362237);
        if (imageView != null) {
            id = 2131362317;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, 2131362317);
            if (imageView2 != null) {
                id = 2131362907;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362907);
                if (textView != null) {
                    id = 2131362909;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131362909);
                    if (textView2 != null) {
                        id = 2131363247;
                        View dividerView = ViewBindings.findChildViewById(view, 2131363247);
                        if (dividerView != null) {
                            // the root has to be a ConstraintLayout, though it is not kept
                            ConstraintLayout rootLayout = (ConstraintLayout) view;
                            // The cast result passed here is stored as rootView and is what
                            // getRoot returns. A root that is not a ConstraintLayout throws
                            // ClassCastException at the cast, only after all children were found.
                            return new IconTextBinding(rootLayout, dividerView, imageView, imageView2, textView, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static IconTextBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static IconTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated against the parent without attaching, so the parent's layout
        // params apply. attachToParent true then adds the view and needs a non-null viewGroup.
        View viewInflate = layoutInflater.inflate(2131558653, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
