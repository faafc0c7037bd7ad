/*
 * Wraps a view tree that has already been inflated and exposes four of its children as typed final
 * fields. The only entry point is bind, which looks up each required child by id, checks that it
 * is present, and then builds the binding. A missing child makes bind throw instead of returning a
 * partly filled binding. The class has no inflate method, so the caller must inflate the layout
 * itself and pass its root.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.lib.common.widget.CostTextView;
import com.lib.mine.widget.AnchorInfoMessageView;


public final class AnchorInfoBinding2 implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayoutCompat callLayout;

  @NonNull
  public final CostTextView costText;

  @NonNull
  public final AnchorInfoMessageView messageView;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * The parameter order (title, cost, call layout, message) differs from the field order, so
   * callers must pass arguments positionally in this order.
   */
  public AnchorInfoBinding2(@NonNull View rootView, @NonNull AppCompatTextView titleText,
      @NonNull CostTextView costText, @NonNull LinearLayoutCompat callLayout,
      @NonNull AnchorInfoMessageView messageView) {
    this.rootView = rootView;
    this.callLayout = callLayout;
    this.costText = costText;
    this.messageView = messageView;
    this.titleText = titleText;
  }

  @NonNull
  public static AnchorInfoBinding2 bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that was
    // just tried, so the exception below names the first missing child. The lookups run in a fixed
    // order and stop at the first miss.
    missingId: {
      id = 2131362246;
      // The animation view must be present for bind to succeed, but it is not stored in the
      // binding.
      LottieAnimationView lottieRefreshing =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieRefreshing == null) {
        break missingId;
      }

      id = 2131362793;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362794;
      CostTextView costText = (CostTextView) ViewBindings.findChildViewById(rootView, id);
      if (costText == null) {
        break missingId;
      }

      id = 2131363112;
      LinearLayoutCompat callLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (callLayout == null) {
        break missingId;
      }

      id = 2131363122;
      AnchorInfoMessageView messageView =
          (AnchorInfoMessageView) ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      return new AnchorInfoBinding2(rootView, titleText, costText, callLayout, messageView);
    }
    // getResourceName turns the numeric id into its resource name so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
