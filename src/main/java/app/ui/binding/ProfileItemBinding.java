/*
 * Binds the profile_item layout and checks ten child views by id before building the binding.
 * Inflation goes through the inflater without attaching, adds the root to the parent only when
 * asked, then calls bind. Five of the checked views are kept in fields along with the root; the
 * other five must be present, but the binding has no fields for them.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;


public final class ProfileItemBinding implements ViewBinding {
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
    // The no-parent form returns a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView with NullPointerException.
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
    // The checks run in a fixed order and stop at the first absent view, so one missing id is
    // reported even when several are absent.
    missingId: {
      id = R.id.photo_image;
      ShapeableImageView photoImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.photo_image);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, R.id.name_text);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon_image);
      if (iconImage == null) {
        break missingId;
      }

      // line_view, name_layout, status_layout, time_icon_image and unread_mark_image are checked
      // only for presence.
      id = R.id.line_view;
      ImageView lineView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.line_view);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, R.id.time_text);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, R.id.status_text);
      if (statusText == null) {
        break missingId;
      }

      // name_layout is looked up as a ConstraintLayout and status_layout as a LinearLayout; a view
      // of another class under those ids fails the cast with ClassCastException and never reaches
      // the missing-view message.
      id = R.id.name_layout;
      ConstraintLayout nameLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.name_layout);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.status_layout;
      LinearLayout statusLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.status_layout);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.time_icon_image;
      ImageView timeIconImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.time_icon_image);
      if (timeIconImage == null) {
        break missingId;
      }

      id = R.id.unread_mark_image;
      ImageView unreadMarkImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.unread_mark_image);
      if (unreadMarkImage == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root.
      return new ProfileItemBinding((ConstraintLayout) rootView, photoImage, nameText, iconImage,
          timeText, statusText);
    }
    // Example: if name_text is absent, the exception names name_text's resource and no later view
    // is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
