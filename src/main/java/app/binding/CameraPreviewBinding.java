package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.lib.common.widget.BottomLoadingView;

import ui.LayoutBinding;
import view.ViewFinder;

/**
 * Holds typed references to the views of the preview layout. The root view itself is not stored.
 */
public final class CameraPreviewBinding implements LayoutBinding {
  @NonNull
  public final ImageView capturePlaceholder;

  @NonNull
  public final ImageView captureProgress;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView flashButton;

  @NonNull
  public final TextView closeText;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final View focusView;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final BottomLoadingView loadingView;

  @NonNull
  public final LinearLayout countdownContainer;

  @NonNull
  public final LottieAnimationView overlayProgress;

  @NonNull
  public final LottieAnimationView successIcon;

  @NonNull
  public final ConstraintLayout overlayLayout;

  @NonNull
  public final TextView overlayText;

  @NonNull
  public final FrameLayout overlayProgressWrap;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final FrameLayout captureProgressContainer;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View topDivider;

  /**
   * Stores the references as given. bind is the path that checks each argument for null before
   * calling this.
   */
  public CameraPreviewBinding(@NonNull ImageView capturePlaceholder,
      @NonNull ImageView captureProgress, @NonNull ImageView closeButton,
      @NonNull ImageView flashButton, @NonNull TextView closeText,
      @NonNull TextView countdownText, @NonNull TextView hintText, @NonNull View focusView,
      @NonNull PreviewView previewView, @NonNull BottomLoadingView loadingView,
      @NonNull LinearLayout countdownContainer, @NonNull LottieAnimationView overlayProgress,
      @NonNull LottieAnimationView successIcon, @NonNull ConstraintLayout overlayLayout,
      @NonNull TextView overlayText, @NonNull FrameLayout overlayProgressWrap,
      @NonNull LinearLayout bottomBar, @NonNull FrameLayout loadingContainer,
      @NonNull FrameLayout captureProgressContainer, @NonNull View bottomDivider,
      @NonNull View topDivider) {
    this.capturePlaceholder = capturePlaceholder;
    this.captureProgress = captureProgress;
    this.closeButton = closeButton;
    this.flashButton = flashButton;
    this.closeText = closeText;
    this.countdownText = countdownText;
    this.hintText = hintText;
    this.focusView = focusView;
    this.previewView = previewView;
    this.loadingView = loadingView;
    this.countdownContainer = countdownContainer;
    this.overlayProgress = overlayProgress;
    this.successIcon = successIcon;
    this.overlayLayout = overlayLayout;
    this.overlayText = overlayText;
    this.overlayProgressWrap = overlayProgressWrap;
    this.bottomBar = bottomBar;
    this.loadingContainer = loadingContainer;
    this.captureProgressContainer = captureProgressContainer;
    this.bottomDivider = bottomDivider;
    this.topDivider = topDivider;
  }

  @NonNull
  public static CameraPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater can read parent's layout params while this method
    // decides on attaching itself.
    View root = inflater.inflate(2131558566, parent, false);
    // The view is added before bind runs, so if bind throws, the root has already been added to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraPreviewBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so a missing view can be reported by name.
    int id;
    // Every break leaves this block with id still set to the lookup that failed.
    missingId: {
      id = 2131362298;
      // This is only a presence check. The view is not kept, but its absence still makes bind
      // throw.
      if ((ImageView) ViewFinder.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = 2131362316;
      ImageView capturePlaceholder = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (capturePlaceholder == null) {
        break missingId;
      }

      id = 2131362320;
      // These are presence checks without a stored result. Removing one from the layout breaks
      // bind at this id.
      if ((FrameLayout) ViewFinder.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = 2131362321;
      ImageView captureProgress = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (captureProgress == null) {
        break missingId;
      }

      id = 2131362322;
      ImageView closeButton = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (closeButton == null) {
        break missingId;
      }

      id = 2131362323;
      ImageView flashButton = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (flashButton == null) {
        break missingId;
      }

      id = 2131362440;
      if ((LinearLayout) ViewFinder.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = 2131362511;
      if ((TextView) ViewFinder.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = 2131362900;
      if ((TextView) ViewFinder.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = 2131362901;
      TextView closeText = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (closeText == null) {
        break missingId;
      }

      id = 2131362904;
      TextView countdownText = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (countdownText == null) {
        break missingId;
      }

      id = 2131362927;
      TextView hintText = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (hintText == null) {
        break missingId;
      }

      id = 2131363134;
      View focusView = ViewFinder.findChildViewById(id, rootView);
      if (focusView == null) {
        break missingId;
      }

      id = 2131363141;
      // The cast throws ClassCastException if the view with this id is not a PreviewView, so the
      // layout type must match.
      PreviewView previewView = (PreviewView) ViewFinder.findChildViewById(id, rootView);
      if (previewView == null) {
        break missingId;
      }

      id = 2131363214;
      BottomLoadingView loadingView = (BottomLoadingView) ViewFinder.findChildViewById(id, rootView);
      if (loadingView == null) {
        break missingId;
      }

      id = 2131363215;
      if ((LinearLayout) ViewFinder.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = 2131363222;
      LinearLayout countdownContainer = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (countdownContainer == null) {
        break missingId;
      }

      id = 2131363228;
      LottieAnimationView overlayProgress =
          (LottieAnimationView) ViewFinder.findChildViewById(id, rootView);
      if (overlayProgress == null) {
        break missingId;
      }

      id = 2131363231;
      LottieAnimationView successIcon =
          (LottieAnimationView) ViewFinder.findChildViewById(id, rootView);
      if (successIcon == null) {
        break missingId;
      }

      id = 2131363233;
      ConstraintLayout overlayLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (overlayLayout == null) {
        break missingId;
      }

      id = 2131363234;
      TextView overlayText = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (overlayText == null) {
        break missingId;
      }

      id = 2131363235;
      if ((LottieAnimationView) ViewFinder.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = 2131363236;
      FrameLayout overlayProgressWrap = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (overlayProgressWrap == null) {
        break missingId;
      }

      id = 2131363238;
      LinearLayout bottomBar = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (bottomBar == null) {
        break missingId;
      }

      id = 2131363265;
      FrameLayout loadingContainer = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (loadingContainer == null) {
        break missingId;
      }

      id = 2131363266;
      if ((FrameLayout) ViewFinder.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = 2131363267;
      FrameLayout captureProgressContainer =
          (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (captureProgressContainer == null) {
        break missingId;
      }

      id = 2131363281;
      View bottomDivider = ViewFinder.findChildViewById(id, rootView);
      if (bottomDivider == null) {
        break missingId;
      }

      id = 2131363303;
      View topDivider = ViewFinder.findChildViewById(id, rootView);
      if (topDivider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws before the binding is built.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;
      return new CameraPreviewBinding(capturePlaceholder, captureProgress, closeButton,
          flashButton, closeText, countdownText, hintText, focusView, previewView, loadingView,
          countdownContainer, overlayProgress, successIcon, overlayLayout, overlayText,
          overlayProgressWrap, bottomBar, loadingContainer, captureProgressContainer,
          bottomDivider, topDivider);
    }
    // getResourceName throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // A mismatched layout surfaces here as an unchecked exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
