/*
 * Binds a layout that consists of a single ShapeTextView. The same view is both the root and the
 * textView field. The inflate overloads inflate the layout, optionally add it to parent, and call
 * bind, which null-checks and casts the root.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lib.common.widget.ShapeTextView;

import binding.LayoutBinding;

public final class ShapeTextSecondaryBinding implements LayoutBinding {
  @NonNull
  public final ShapeTextView rootView;

  @NonNull
  public final ShapeTextView textView;

  /**
   * bind passes the root for both arguments, so rootView and textView are the same object.
   */
  public ShapeTextSecondaryBinding(@NonNull ShapeTextView rootView,
      @NonNull ShapeTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @NonNull
  public static ShapeTextSecondaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShapeTextSecondaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the text view itself. A true attachToParent requires
    // a non-null parent.
    View root = inflater.inflate(2131558621, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShapeTextSecondaryBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ShapeTextView.
    ShapeTextView textView = (ShapeTextView) rootView;

    return new ShapeTextSecondaryBinding((ShapeTextView) rootView, textView);
  }

  @Override
  public ShapeTextView getRoot() {
    return rootView;
  }
}
