package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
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


/**
 * Holds typed references to the views of the preview layout. The root view itself is not stored.
 */
public final class CameraPreviewBinding implements ViewBinding {
  // Match success screen (MatchSuccessFragment): the names its code uses for the views below.
  /** Same view as previewView, under the name the match screens use. */
  @NonNull
  public final PreviewView viewCameraPreview;

  /** Same view as loadingView, under the name the match screens use. */
  @NonNull
  public final BottomLoadingView viewLoading;

  /** Same view as overlayProgress, under the name the match screens use. */
  @NonNull
  public final LottieAnimationView viewMatchSuccessLeftStar;

  /** Same view as successIcon, under the name the match screens use. */
  @NonNull
  public final LottieAnimationView viewMatchSuccessRightStar;

  /** Same view as overlayProgressWrap, under the name the match screens use. */
  @NonNull
  public final FrameLayout viewOtherVideo;

  /** Same view as capturePlaceholder, under the name the match screens use. */
  @NonNull
  public final ImageView imageOtherVideoBlur;

  /** Same view as captureProgress, under the name the match screens use. */
  @NonNull
  public final ImageView imageOtherVideoVip;

  /** Same view as flashButton, under the name the match screens use. */
  @NonNull
  public final ImageView imageOtherVideoCamera;

  /** Same view as closeButton, under the name the match screens use. */
  @NonNull
  public final ImageView imageMatchSuccessCountry;

  /** Same view as overlayText, under the name the match screens use. */
  @NonNull
  public final TextView textMatchSuccessTip;

  /** Same view as closeText, under the name the match screens use. */
  @NonNull
  public final TextView textMatchSuccessName;

  /** Same view as hintText, under the name the match screens use. */
  @NonNull
  public final TextView textOtherVideoHint;

  /** Same view as countdownText, under the name the match screens use. */
  @NonNull
  public final TextView textMatchSuccessDesc;

  /** Same view as focusView, under the name the match screens use. */
  @NonNull
  public final View viewMatchRetry;

  /** Same view as bottomBar, under the name the match screens use. */
  @NonNull
  public final View viewMatchSuccessLeft;

  /** Same view as countdownContainer, under the name the match screens use. */
  @NonNull
  public final View viewMatchSuccessRight;

  /** Same view as bottomDivider, under the name the match screens use. */
  @NonNull
  public final View viewMatchNext;

  /** Same view as topDivider, under the name the match screens use. */
  @NonNull
  public final View viewMatchPass;

  /** Same view as overlayLayout, under the name the match screens use. */
  @NonNull
  public final View viewMatchSuccessCard;

  /** Same view as loadingContainer, under the name the match screens use. */
  @NonNull
  public final View viewStatus;

  private final ConstraintLayout rootView;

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
  public CameraPreviewBinding(ConstraintLayout rootView, @NonNull ImageView capturePlaceholder,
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
    this.rootView = rootView;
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
    this.viewCameraPreview = previewView;
    this.viewLoading = loadingView;
    this.viewMatchSuccessLeftStar = overlayProgress;
    this.viewMatchSuccessRightStar = successIcon;
    this.viewOtherVideo = overlayProgressWrap;
    this.imageOtherVideoBlur = capturePlaceholder;
    this.imageOtherVideoVip = captureProgress;
    this.imageOtherVideoCamera = flashButton;
    this.imageMatchSuccessCountry = closeButton;
    this.textMatchSuccessTip = overlayText;
    this.textMatchSuccessName = closeText;
    this.textOtherVideoHint = hintText;
    this.textMatchSuccessDesc = countdownText;
    this.viewMatchRetry = focusView;
    this.viewMatchSuccessLeft = bottomBar;
    this.viewMatchSuccessRight = countdownContainer;
    this.viewMatchNext = bottomDivider;
    this.viewMatchPass = topDivider;
    this.viewMatchSuccessCard = overlayLayout;
    this.viewStatus = loadingContainer;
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
      if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362316;
      ImageView capturePlaceholder = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (capturePlaceholder == null) {
        break missingId;
      }

      id = 2131362320;
      // These are presence checks without a stored result. Removing one from the layout breaks
      // bind at this id.
      if ((FrameLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362321;
      ImageView captureProgress = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (captureProgress == null) {
        break missingId;
      }

      id = 2131362322;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = 2131362323;
      ImageView flashButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (flashButton == null) {
        break missingId;
      }

      id = 2131362440;
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362511;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362900;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362901;
      TextView closeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (closeText == null) {
        break missingId;
      }

      id = 2131362904;
      TextView countdownText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = 2131362927;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131363134;
      View focusView = ViewBindings.findChildViewById(rootView, id);
      if (focusView == null) {
        break missingId;
      }

      id = 2131363141;
      // The cast throws ClassCastException if the view with this id is not a PreviewView, so the
      // layout type must match.
      PreviewView previewView = (PreviewView) ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = 2131363214;
      BottomLoadingView loadingView = (BottomLoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = 2131363215;
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363222;
      LinearLayout countdownContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (countdownContainer == null) {
        break missingId;
      }

      id = 2131363228;
      LottieAnimationView overlayProgress =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (overlayProgress == null) {
        break missingId;
      }

      id = 2131363231;
      LottieAnimationView successIcon =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (successIcon == null) {
        break missingId;
      }

      id = 2131363233;
      ConstraintLayout overlayLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = 2131363234;
      TextView overlayText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (overlayText == null) {
        break missingId;
      }

      id = 2131363235;
      if ((LottieAnimationView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363236;
      FrameLayout overlayProgressWrap = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayProgressWrap == null) {
        break missingId;
      }

      id = 2131363238;
      LinearLayout bottomBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = 2131363265;
      FrameLayout loadingContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = 2131363266;
      if ((FrameLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363267;
      FrameLayout captureProgressContainer =
          (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (captureProgressContainer == null) {
        break missingId;
      }

      id = 2131363281;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = 2131363303;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws before the binding is built.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;
      return new CameraPreviewBinding(layoutRoot, capturePlaceholder, captureProgress, closeButton,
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

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** Same view as loadingView, under the name the match card helpers use. */
  @NonNull
  public BottomLoadingView getViewMatchBottomLoading() {
    return loadingView;
  }

  /** The frame the match card helpers pulse (camera_preview_frame1, checked by bind). */
  @NonNull
  public FrameLayout getPreviewFrame() {
    return rootView.findViewById(2131362320);
  }

  /** The go-chat controls of the match card (camera_preview_layout1, checked by bind). */
  @NonNull
  public LinearLayout getViewMatchGoChat() {
    return rootView.findViewById(2131362440);
  }
}
