/*
 * Binds a layout that consists of a single PhotoView with no children. The view is both the root
 * and the photoView field. The inflate overloads inflate the layout, optionally add it to parent,
 * and call bind, which checks the root for null and casts it.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.LayoutBinding;

import com.luck.picture.lib.photoview.PhotoView;

public final class PhotoBinding implements LayoutBinding {
  @NonNull
  public final PhotoView rootView;

  @NonNull
  public final PhotoView photoView;

  /**
   * Both arguments are expected to be the same object, as bind passes the root twice.
   */
  public PhotoBinding(@NonNull PhotoView rootView, @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.photoView = photoView;
  }

  @NonNull
  public static PhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131558578, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" rather than at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a PhotoView.
    PhotoView photoView = (PhotoView) rootView;

    return new PhotoBinding((PhotoView) rootView, photoView);
  }

  @Override
  public PhotoView getRoot() {
    return rootView;
  }
}
