/*
 * Binds a layout that consists of a single RoundedImageView. The same view serves as the root and
 * the imageView field. The inflate overloads inflate the layout, optionally add it to parent, and
 * call bind, which null-checks the root and casts it.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.LayoutBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class RoundedImageBinding implements LayoutBinding {
  @NonNull
  public final RoundedImageView rootView;

  @NonNull
  public final RoundedImageView imageView;

  /**
   * bind passes the root for both parameters, so the two fields refer to the same view.
   */
  public RoundedImageBinding(@NonNull RoundedImageView rootView,
      @NonNull RoundedImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @NonNull
  public static RoundedImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundedImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the image view itself. If attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(2131558579, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundedImageBinding bind(@NonNull View rootView) {
    // The explicit check reports a null root with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RoundedImageView.
    RoundedImageView imageView = (RoundedImageView) rootView;

    return new RoundedImageBinding((RoundedImageView) rootView, imageView);
  }

  @Override
  public RoundedImageView getRoot() {
    return rootView;
  }
}
