/*
 * Gives the robot-match dialog typed access to its count text and its animation. inflate builds
 * the tree from dialog_robot_match and passes the root to bind. bind finds both children by id,
 * throws naming the first one missing, and otherwise casts the root to FrameLayout for getRoot.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selretor.meet.R;

/**
 * Views of the robot-match surprise dialog (layout dialog_robot_match, MultiModeDialog MATCH mode): the count text and the tappable animation.
 */
public final class DialogRobotMatchBinding implements ViewBinding {
   @NonNull
   private final android.widget.FrameLayout rootView;
   @NonNull
   public final android.widget.TextView tvMatch;
   @NonNull
   public final com.airbnb.lottie.LottieAnimationView animate;

   private DialogRobotMatchBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.TextView tvMatch, @NonNull com.airbnb.lottie.LottieAnimationView animate) {
      this.rootView = rootView;
      this.tvMatch = tvMatch;
      this.animate = animate;
   }

   @Override
   @NonNull
   public android.widget.FrameLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static DialogRobotMatchBinding bind(@NonNull View view) {
      int id;
      missingId: {
         // The text is checked first, so if both children are absent the exception names tv_match.
         id = R.id.tv_match;
         android.widget.TextView tvMatch = ViewBindings.findChildViewById(view, id);
         if (tvMatch == null) {
            break missingId;
         }
         id = R.id.animate;
         com.airbnb.lottie.LottieAnimationView animate = ViewBindings.findChildViewById(view, id);
         if (animate == null) {
            break missingId;
         }
         // The cast happens after both lookups succeed. A root that is not a FrameLayout throws
         // ClassCastException instead of the missing-view message.
         return new DialogRobotMatchBinding((android.widget.FrameLayout) view, tvMatch, animate);
      }
      // Reached only by a break, with id still holding the child that was not found.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static DialogRobotMatchBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static DialogRobotMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
         boolean attachToParent) {
      // Inflated without attaching so that bind sees the root itself. The optional attach follows
      // by hand.
      View view = inflater.inflate(R.layout.dialog_robot_match, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }
}
