package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import U1.a_2;
import views.ViewFinder;

/**
 * Only six views are kept, but bind fails unless all ten looked-up views exist.
 */
public final class ProfileItemBinding implements a_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView photoImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView statusText;

  public ProfileItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView photoImage, @NonNull TextView nameText,
      @NonNull ImageView iconImage, @NonNull TextView timeText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.photoImage = photoImage;
    this.nameText = nameText;
    this.iconImage = iconImage;
    this.timeText = timeText;
    this.statusText = statusText;
  }

  @NonNull
  public static ProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added manually; attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.profile_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.photo_image;
      ShapeableImageView photoImage = (ShapeableImageView) ViewFinder.findView(R.id.photo_image, rootView);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = (TextView) ViewFinder.findView(R.id.name_text, rootView);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = (ImageView) ViewFinder.findView(R.id.icon_image, rootView);
      if (iconImage == null) {
        break missingId;
      }

      // From here, line, name layout, status layout, time icon and unread mark are looked up only
      // to require their presence.
      id = R.id.line_view;
      ImageView lineView = (ImageView) ViewFinder.findView(R.id.line_view, rootView);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = (TextView) ViewFinder.findView(R.id.time_text, rootView);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = (TextView) ViewFinder.findView(R.id.status_text, rootView);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.name_layout;
      ConstraintLayout nameLayout = (ConstraintLayout) ViewFinder.findView(R.id.name_layout, rootView);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.status_layout;
      LinearLayout statusLayout = (LinearLayout) ViewFinder.findView(R.id.status_layout, rootView);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.time_icon_image;
      ImageView timeIconImage = (ImageView) ViewFinder.findView(R.id.time_icon_image, rootView);
      if (timeIconImage == null) {
        break missingId;
      }

      id = R.id.unread_mark_image;
      ImageView unreadMarkImage = (ImageView) ViewFinder.findView(R.id.unread_mark_image, rootView);
      if (unreadMarkImage == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; a different root fails with ClassCastException.
      return new ProfileItemBinding((ConstraintLayout) rootView, photoImage, nameText, iconImage,
          timeText, statusText);
    }
    // id names the first view in lookup order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
