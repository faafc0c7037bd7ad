/*
 * Binds an item layout to typed references for its avatar, container, title, subtitle, cover and
 * badge views. inflate loads the layout with the optional parent and passes the root to bind. bind
 * checks twelve ids in a fixed order and either builds the holder or throws. The holder only keeps
 * final references, and getRoot returns the root that was bound.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lib.common.widget.CoverView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SignItemBinding implements ViewBinding {
  /**
   * Always the view passed to bind, which casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Typed as plain View; bind looks it up without a cast.
   */
  @NonNull
  public final View coverView;

  @NonNull
  public final ImageView badgeImage;

  /**
   * Stores the views as given with no checks of its own, so any caller other than bind must pass
   * the real children.
   */
  public SignItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarImage, @NonNull ConstraintLayout container,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull View coverView,
      @NonNull ImageView badgeImage) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.coverView = coverView;
    this.badgeImage = badgeImage;
  }

  /**
   * No parent, so no container generates layout params for the root.
   */
  @NonNull
  public static SignItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so inflate returns the item root rather than the parent, while a given
    // parent still supplies layout params. The manual addView keeps the attach option working, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(2131558517, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Each break leaves id holding the id just tried, which the code after the block turns into
    // the error message.
    missingId: {
      id = 2131361930;
      ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131361934;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131362265;
      // Every one of the twelve ids must resolve to a view of the cast type. A view of another
      // type throws ClassCastException instead of the missing-view error.
      CoverView coverImage = (CoverView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = 2131362285;
      ImageView ivCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = 2131362286;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131362825;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362826;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362960;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131363134;
      CoverView overlayCover = (CoverView) ViewBindings.findChildViewById(rootView, id);
      if (overlayCover == null) {
        break missingId;
      }

      id = 2131363138;
      View coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = 2131363164;
      ConstraintLayout titleLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = 2131363241;
      ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;
      return new SignItemBinding(root, avatarImage, container, titleText, subtitleText, coverView,
          badgeImage);
    }
    // getResourceName makes the message show the resource name instead of the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
