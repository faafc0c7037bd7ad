package app.binding;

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

import ui.LayoutBinding;
import view.ViewFinder;

/**
 * Holds typed references to the views of one overlay layout. Every field is resolved in bind and
 * is never null afterwards.
 */
public final class CameraOverlayBinding implements LayoutBinding {
  @NonNull
  public final ConstraintLayout rootView;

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
   * Stores the references as given. bind is the path that checks each argument for null before
   * calling this.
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
  }

  @NonNull
  public static CameraOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater can read parent's layout params while this method
    // decides on attaching itself.
    View root = inflater.inflate(2131558565, parent, false);
    // The view is added before bind runs, so if bind throws, the root has already been added to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraOverlayBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so a missing view can be reported by name.
    int id;
    // Every break leaves this block with id still set to the lookup that failed. The block ends
    // normally only through its return.
    missingId: {
      id = 2131362312;
      // This is only a presence check. The view is not kept, but bind still fails if it is
      // missing.
      if ((ImageView) ViewFinder.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = 2131362413;
      View actionBar = ViewFinder.findChildViewById(id, rootView);
      if (actionBar == null) {
        break missingId;
      }

      id = 2131362443;
      LinearLayout bottomBar = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (bottomBar == null) {
        break missingId;
      }

      id = 2131362877;
      if ((TextView) ViewFinder.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = 2131362878;
      if ((TextView) ViewFinder.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = 2131362880;
      if ((ImageView) ViewFinder.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = 2131362881;
      TextView bottomLeftTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (bottomLeftTitle == null) {
        break missingId;
      }

      id = 2131362882;
      if ((ImageView) ViewFinder.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = 2131362883;
      if ((TextView) ViewFinder.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = 2131362884;
      TextView bottomRightTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (bottomRightTitle == null) {
        break missingId;
      }

      id = 2131362885;
      TextView contentText = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (contentText == null) {
        break missingId;
      }

      id = 2131362886;
      TextView dateText = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (dateText == null) {
        break missingId;
      }

      id = 2131362887;
      TextView descriptionText = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131362896;
      TextView leftActionText = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (leftActionText == null) {
        break missingId;
      }

      id = 2131362897;
      TextView footerText = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (footerText == null) {
        break missingId;
      }

      id = 2131362898;
      TextView titleText = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362899;
      ConstraintLayout actionLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (actionLayout == null) {
        break missingId;
      }

      id = 2131362932;
      if ((TextView) ViewFinder.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = 2131363213;
      if ((LottieAnimationView) ViewFinder.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = 2131363216;
      if ((ConstraintLayout) ViewFinder.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = 2131363217;
      ImageView imageView = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (imageView == null) {
        break missingId;
      }

      id = 2131363220;
      View positionView = ViewFinder.findChildViewById(id, rootView);
      if (positionView == null) {
        break missingId;
      }

      id = 2131363221;
      ConstraintLayout rightActionLayout =
          (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (rightActionLayout == null) {
        break missingId;
      }

      id = 2131363224;
      ConstraintLayout footerLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131363237;
      if ((ConstraintLayout) ViewFinder.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new CameraOverlayBinding((ConstraintLayout) rootView, actionBar, bottomBar,
          bottomLeftTitle, bottomRightTitle, contentText, dateText, descriptionText,
          leftActionText, footerText, titleText, actionLayout, imageView, positionView,
          rightActionLayout, footerLayout);
    }
    // id holds the failed lookup here. getResourceName throws Resources.NotFoundException for an
    // id it cannot resolve.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers crash on a layout mismatch unless they catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
