/*
 * Binds a layout that consists of a single ShapeTextView. That view serves as both the root and
 * the textView field. Both inflate overloads inflate the layout, optionally add it to parent, and
 * call bind, which null-checks the root and casts it.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lib.common.widget.ShapeTextView;

import binding.LayoutBinding;

public final class ShapeTextViewBinding implements LayoutBinding {
  @NonNull
  public final ShapeTextView rootView;

  @NonNull
  public final ShapeTextView textView;

  /**
   * bind passes the same view for both parameters, so the two fields always match.
   */
  public ShapeTextViewBinding(@NonNull ShapeTextView rootView,
      @NonNull ShapeTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @NonNull
  public static ShapeTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShapeTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the text view itself. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(2131558582, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShapeTextViewBinding bind(@NonNull View rootView) {
    // The explicit check reports a null root with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ShapeTextView.
    ShapeTextView textView = (ShapeTextView) rootView;

    return new ShapeTextViewBinding((ShapeTextView) rootView, textView);
  }

  @Override
  public ShapeTextView getRoot() {
    return rootView;
  }
}
