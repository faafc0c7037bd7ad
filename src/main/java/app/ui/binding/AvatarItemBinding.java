/*
 * Wraps the avatar_item layout so callers reach its image views by field. Both inflate overloads
 * inflate without attaching, optionally add the root to the parent, and hand it to bind. bind
 * checks five child ids in a fixed order and fails on the first one that is absent.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.selretor.meet.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.makeramen.roundedimageview.RoundedImageView;


public final class AvatarItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final ShapeableImageView badgeImage;

  public AvatarItemBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView avatarImage,
      @NonNull ShapeableImageView badgeImage) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
  }

  @NonNull
  public static AvatarItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; addView does it below instead, so
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.avatar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // check_image, progress_bar and title_view must exist even though the binding has fields only
    // for avatar_image and badge_image.
    missingId: {
      id = R.id.avatar_image;
      RoundedImageView avatarImage = (RoundedImageView) ViewBindings.findChildViewById(rootView, R.id.avatar_image);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ShapeableImageView badgeImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.badge_image);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.check_image;
      ImageView checkImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.check_image);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title_view;
      AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.title_view);
      if (titleView == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout, otherwise it throws ClassCastException.
      return new AvatarItemBinding((LinearLayout) rootView, avatarImage, badgeImage);
    }
    // Example: if badge_image is absent, id still holds R.id.badge_image here, and the message
    // ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
