/*
 * Wraps an inflated overlay layout and exposes its child views as typed final fields. Either
 * inflate builds the view tree and hands its root to bind, or a caller passes an existing root to
 * bind directly. bind looks up 25 ids in a fixed order, stops at the first absent one and throws,
 * and otherwise builds the binding from the 15 views it keeps; the other 10 are only checked for
 * presence. The match-screen fields at the top are second names for views the constructor also
 * stores under their own names, so both names always reach the same object.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;


public final class CameraOverlayBinding implements ViewBinding {
  // Match search screen (MatchSearchFragment): the names its code uses for the views below.
  /** Same view as imageView, under the name the match screens use. */
  @NonNull
  public final ImageView viewMatchDefault;

  /** Same view as leftActionText, under the name the match screens use. */
  @NonNull
  public final TextView statusText;

  /** Same view as contentText, under the name the match screens use. */
  @NonNull
  public final TextView subtitleText;

  /** Same view as descriptionText, under the name the match screens use. */
  @NonNull
  public final TextView textMatchStartHint;

  /** Same view as footerText, under the name the match screens use. */
  @NonNull
  public final TextView priceText;

  /** Same view as bottomRightTitle, under the name the match screens use. */
  @NonNull
  public final TextView countText;

  /** Same view as bottomLeftTitle, under the name the match screens use. */
  @NonNull
  public final TextView textMatchSearchTitle;

  /** Same view as actionLayout, under the name the match screens use. */
  @NonNull
  public final View viewMatchFreeParent;

  /** Same view as rightActionLayout, under the name the match screens use. */
  @NonNull
  public final View textMatchStartParent;

  /** Same view as footerLayout, under the name the match screens use. */
  @NonNull
  public final View viewMatchStarting;

  /** Same view as bottomBar, under the name the match screens use. */
  @NonNull
  public final View matchPrice;

  /**
   * Root of the bound tree, cast from the View given to bind; getRoot returns it, and every lookup
   * in bind searched beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View because bind stores this lookup without a cast, so only View methods are
   * available without casting it at the use site.
   */
  @NonNull
  public final View actionBar;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView bottomLeftTitle;

  @NonNull
  public final TextView bottomRightTitle;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView leftActionText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout actionLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View positionView;

  @NonNull
  public final ConstraintLayout rightActionLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * Every argument is stored once under its own name, and 11 of them are stored again under a
   * match-screen name, so a visibility or text change made through either name shows on the same
   * widget.
   */
  public CameraOverlayBinding(@NonNull ConstraintLayout rootView, @NonNull View actionBar,
      @NonNull LinearLayout bottomBar, @NonNull TextView bottomLeftTitle,
      @NonNull TextView bottomRightTitle, @NonNull TextView contentText,
      @NonNull TextView dateText, @NonNull TextView descriptionText,
      @NonNull TextView leftActionText, @NonNull TextView footerText,
      @NonNull TextView titleText, @NonNull ConstraintLayout actionLayout,
      @NonNull ImageView imageView, @NonNull View positionView,
      @NonNull ConstraintLayout rightActionLayout, @NonNull ConstraintLayout footerLayout) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.bottomBar = bottomBar;
    this.bottomLeftTitle = bottomLeftTitle;
    this.bottomRightTitle = bottomRightTitle;
    this.contentText = contentText;
    this.dateText = dateText;
    this.descriptionText = descriptionText;
    this.leftActionText = leftActionText;
    this.footerText = footerText;
    this.titleText = titleText;
    this.actionLayout = actionLayout;
    this.imageView = imageView;
    this.positionView = positionView;
    this.rightActionLayout = rightActionLayout;
    this.footerLayout = footerLayout;
    // No lookups happen here: each match-screen field just points at an argument already stored
    // above, so the pairs cannot drift apart.
    this.viewMatchDefault = imageView;
    this.statusText = leftActionText;
    this.subtitleText = contentText;
    this.textMatchStartHint = descriptionText;
    this.priceText = footerText;
    this.countText = bottomRightTitle;
    this.textMatchSearchTitle = bottomLeftTitle;
    this.viewMatchFreeParent = actionLayout;
    this.textMatchStartParent = rightActionLayout;
    this.viewMatchStarting = footerLayout;
    this.matchPrice = bottomBar;
  }

  /**
   * With a null parent, LayoutInflater has no container to build layout params from, so the root's
   * own layout_ attributes are not applied until something adds it to a parent.
   */
  @NonNull
  public static CameraOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because inflating with true would return the parent rather
    // than the new root, and bind must search the new root; the parent still supplies layout
    // params for it.
    View root = inflater.inflate(2131558565, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A layout missing any of the 25 ids fails, including the 10 whose views are not kept; lookups
   * run in ascending id order, so the reported name is always the first absent one in that order.
   */
  @NonNull
  public static CameraOverlayBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the return and falls through to the throw below, with
    // id still holding the value of the lookup that failed.
    missingId: {
      // Presence check only: the result is discarded, yet a root without this view still makes
      // bind throw.
      id = 2131362312;
      if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362413;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = 2131362443;
      // If a view with this id exists but is not a LinearLayout, the cast throws
      // ClassCastException instead of the missing-view error below; the same holds for every cast
      // lookup here.
      LinearLayout bottomBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = 2131362877;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362878;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362880;
      if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362881;
      TextView bottomLeftTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomLeftTitle == null) {
        break missingId;
      }

      id = 2131362882;
      if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362883;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362884;
      TextView bottomRightTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomRightTitle == null) {
        break missingId;
      }

      id = 2131362885;
      TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = 2131362886;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131362887;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131362896;
      TextView leftActionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (leftActionText == null) {
        break missingId;
      }

      id = 2131362897;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131362898;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362899;
      ConstraintLayout actionLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = 2131362932;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363213;
      if ((LottieAnimationView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363216;
      if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363217;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131363220;
      View positionView = ViewBindings.findChildViewById(rootView, id);
      if (positionView == null) {
        break missingId;
      }

      id = 2131363221;
      ConstraintLayout rightActionLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightActionLayout == null) {
        break missingId;
      }

      id = 2131363224;
      ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131363237;
      if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // Casting the root means bind also requires the root itself to be a ConstraintLayout, on top
      // of every child id being present.
      return new CameraOverlayBinding((ConstraintLayout) rootView, actionBar, bottomBar,
          bottomLeftTitle, bottomRightTitle, contentText, dateText, descriptionText,
          leftActionText, footerText, titleText, actionLayout, imageView, positionView,
          rightActionLayout, footerLayout);
    }
    // getResourceName turns the int id into the resource's package:type/entry form, so the message
    // names the view instead of printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, with the resource name appended to the
    // fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The narrower ConstraintLayout return type lets callers use the root as a ConstraintLayout
   * without a cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
