/*
 * Binds the children of a merge layout: an animation view, a label and a cost text view. bind
 * looks up all three by id and throws naming the first one missing. The inflate method inflates
 * the layout into a required parent and binds that parent. The three ids are the same three that
 * AnchorInfoBinding2 looks up first, and there the animation view is not kept.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.lib.common.widget.CostTextView;


public final class LottieCostBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final CostTextView costText;

  @NonNull
  public final TextView labelText;

  /**
   * The constructor takes the label before the cost text, and that order must be kept in calls.
   */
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
      id = 2131362246;
      // findChildViewById searches only the children of rootView, so with the merge layout
      // rootView must be the parent that holds these views.
      LottieAnimationView lottieRefreshing =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieRefreshing == null) {
        break missingId;
      }

      id = 2131362793;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131362794;
      CostTextView costText = (CostTextView) ViewBindings.findChildViewById(rootView, id);
      if (costText == null) {
        break missingId;
      }

      return new LottieCostBinding(rootView, lottieRefreshing, labelText, costText);
    }
    // id holds the id whose lookup failed, and getResourceName turns it into the name shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    return rootView;
  }

    /** Inflates the merge layout into [parent] (required) and binds its children there. */
    public static LottieCostBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Inflating with parent as the root attaches the merged children to parent, which is why
        // parent rather than a new root is passed to bind.
        inflater.inflate(com.selretor.meet.R.layout.lottie_cost, parent);
        return bind(parent);
    }
}
