package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.lib.common.widget.CostTextView;

import binding.LayoutBinding;
import views.ViewFinder;

/**
 * Bind-only binding for an animation, a label and a cost text, all required.
 */
public final class LottieCostBinding implements LayoutBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final CostTextView costText;

  @NonNull
  public final TextView labelText;

  public LottieCostBinding(@NonNull View rootView,
      @NonNull LottieAnimationView animationView, @NonNull TextView labelText,
      @NonNull CostTextView costText) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.labelText = labelText;
    this.costText = costText;
  }

  @NonNull
  public static LottieCostBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Uses the same three ids as AnchorInfoBinding2, but here the animation view is kept.
      id = 2131362246;
      LottieAnimationView lottieRefreshing =
          (LottieAnimationView) ViewFinder.findChildById(id, rootView);
      if (lottieRefreshing == null) {
        break missingId;
      }

      id = 2131362793;
      // Typed as a plain TextView here. AnchorInfoBinding2 casts the same id to AppCompatTextView.
      TextView labelText = (TextView) ViewFinder.findChildById(id, rootView);
      if (labelText == null) {
        break missingId;
      }

      id = 2131362794;
      CostTextView costText = (CostTextView) ViewFinder.findChildById(id, rootView);
      if (costText == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded.
      return new LottieCostBinding(rootView, lottieRefreshing, labelText, costText);
    }
    // Names the first missing id so layout mismatches are easy to trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
