/*
 * Binds a member-card layout to typed view references. inflate loads the layout and hands its root
 * to bind. bind looks up each required child by id and either builds a holder of final references
 * or throws. Callers then read the public view fields and getRoot. No state is shared between
 * instances, and the only ordering is that a binding is created through inflate or bind.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lib.common.widget.CommonMainColorButton;

import de.hdodenhof.circleimageview.CircleImageView;


public final class MemberCardBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind always sets it to the view it was given, cast to ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final CommonMainColorButton followButton;

  @NonNull
  public final CircleImageView badgeAvatar;

  @NonNull
  public final View dividerView;

  /**
   * Stores the references as given; bind only reaches this after every lookup has returned a
   * non-null view.
   */
  public MemberCardBinding(ConstraintLayout rootView, @NonNull ImageView avatarImage,
      @NonNull CommonMainColorButton followButton, @NonNull CircleImageView badgeAvatar,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.followButton = followButton;
    this.badgeAvatar = badgeAvatar;
    this.dividerView = dividerView;
  }

  /**
   * Inflates with no parent, so no container generates layout params for the root and nothing is
   * attached.
   */
  @NonNull
  public static MemberCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attach makes inflate return the card's own root rather than the parent,
    // while a non-null parent still supplies layout params. The root is then added by hand only
    // when asked, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(2131558518, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // id always holds the last id tried, so breaking out of this block leaves the failing id ready
    // for the error code after it.
    missingId: {
      id = 2131361930;
      ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131361934;
      CommonMainColorButton followButton =
          (CommonMainColorButton) ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = 2131362285;
      CircleImageView badgeAvatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeAvatar == null) {
        break missingId;
      }

      id = 2131362958;
      TextView descText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = 2131362960;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131363134;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;
      return new MemberCardBinding(root, avatarImage, followButton, badgeAvatar, divider);
    }
    // getResourceName turns the numeric id into its resource name so the NullPointerException
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
