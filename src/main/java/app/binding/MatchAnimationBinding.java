/*
 * Binds the views of the match start button, inflating them straight into the given parent so that
 * the parent becomes the binding's root. bind then looks up the three required views by ID and
 * throws, naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.selretor.meet.R;

/**
 * View binding of the match start button (layout match_animation), merged into the MatchStartView
 * it is bound to: the idle animation, the tap area and the animation played once matching starts.
 */
public final class MatchAnimationBinding implements ViewBinding {
  /**
   * This is the parent passed to inflate, since the layout's views are added to it rather than to
   * a root of their own.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView viewMatchUnStart;

  @NonNull
  public final View clickView;

  @NonNull
  public final LottieAnimationView animationView;

  private MatchAnimationBinding(@NonNull View rootView, @NonNull LottieAnimationView viewMatchUnStart, @NonNull View clickView, @NonNull LottieAnimationView animationView) {
    this.rootView = rootView;
    this.viewMatchUnStart = viewMatchUnStart;
    this.clickView = clickView;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchAnimationBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent fails at once with a NullPointerException saying parent, before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, which then serves as the
    // root passed to bind.
    inflater.inflate(R.layout.match_animation, parent);
    return bind(parent);
  }

  @NonNull
  public static MatchAnimationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_match_un_start;
      LottieAnimationView viewMatchUnStart = ViewBindings.findChildViewById(rootView, id);
      if (viewMatchUnStart == null) {
        break missingId;
      }
      id = R.id.click_view;
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }
      // The cast changes nothing, since any View type is a valid root.
      return new MatchAnimationBinding((View) rootView, viewMatchUnStart, clickView, animationView);
    }
    // With view_match_un_start absent, the message ends in :id/view_match_un_start.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
