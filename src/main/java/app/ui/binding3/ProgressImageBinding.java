/*
 * Binds a layout with a ConstraintLayout root, exposing an image view and a progress bar. The
 * inflate overloads inflate the layout detached, optionally attach it to parent, and pass the root
 * to bind. bind looks up three children in a fixed order and keeps only two. It throws naming the
 * first missing child.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.LayoutBinding;
import views.ViewFinder;

public final class ProgressImageBinding implements LayoutBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ProgressBar progressBar;

  public ProgressImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.progressBar = progressBar;
  }

  @NonNull
  public static ProgressImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root for bind. Attachment then depends on
    // attachToParent, which needs a non-null parent when true.
    View root = inflater.inflate(2131558622, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressImageBinding bind(@NonNull View rootView) {
    int id;
    // Each miss breaks out with id holding the failed lookup, which the exception then names.
    missingId: {
      id = 2131362270;
      ImageView iconView = (ImageView) ViewFinder.findChildById(id, rootView);
      if (iconView == null) {
        break missingId;
      }

      id = 2131362594;
      ProgressBar progressBar = (ProgressBar) ViewFinder.findChildById(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131363276;
      // This FrameLayout must exist for bind to succeed, but it is not stored in the binding.
      FrameLayout rootLayout = (FrameLayout) ViewFinder.findChildById(id, rootView);
      if (rootLayout == null) {
        break missingId;
      }

      // The root is cast after all lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ProgressImageBinding((ConstraintLayout) rootView, iconView, progressBar);
    }
    // Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
