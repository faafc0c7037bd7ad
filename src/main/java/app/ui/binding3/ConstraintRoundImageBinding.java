/*
 * Inflates or wraps a layout with a ConstraintLayout root and exposes its rounded image child.
 * bind looks up two children through ViewFinder and throws if either is missing, but it keeps only
 * the rounded image. The inflate overloads inflate detached and then attach to the parent when
 * attachToParent is true.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;

import binding.LayoutBinding;
import views.ViewFinder;

public final class ConstraintRoundImageBinding implements LayoutBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatarView;

  public ConstraintRoundImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatarView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
  }

  @NonNull
  public static ConstraintRoundImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstraintRoundImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root for bind. attachToParent
    // then decides whether that root is added to parent, which must be non-null in that case.
    View root = inflater.inflate(2131558581, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintRoundImageBinding bind(@NonNull View rootView) {
    int id;
    // On a miss, the loop breaks out with id set to the failed lookup, so the exception names that
    // child.
    missingId: {
      id = 2131362330;
      // The flag image must be present for bind to succeed, but it is not stored.
      ImageView flagView = (ImageView) ViewFinder.findChildById(id, rootView);
      if (flagView == null) {
        break missingId;
      }

      id = 2131363323;
      RoundedImageView avatarView = (RoundedImageView) ViewFinder.findChildById(id, rootView);
      if (avatarView == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A root of the wrong type throws
      // ClassCastException here.
      return new ConstraintRoundImageBinding((ConstraintLayout) rootView, avatarView);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
