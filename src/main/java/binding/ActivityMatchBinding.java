/*
 * Links the pairing screen's inflated layout to typed fields, so the activity reads its five child
 * views without looking them up itself. inflate builds the view tree from activity_match and hands
 * its root to bind. bind finds each child by id and either builds the binding or throws, naming
 * the first view that is missing. getRoot returns whatever view was given to bind.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.selretor.meet.R;

/**
 * Views of the pairing screen (MatchActivity, layout activity_match): the pairing animation that
 * shows both avatars, the title and description naming the matched user, the decline button and
 * the animated answer button.
 */
public final class ActivityMatchBinding implements ViewBinding {
   @NonNull
   public final View rootView;
   @NonNull
   public final LottieAnimationView matchAnimation;
   @NonNull
   public final TextView titleText;
   @NonNull
   public final TextView descText;
   @NonNull
   public final ImageView actionImage;
   @NonNull
   public final LottieAnimationView actionAnimation;

   private ActivityMatchBinding(@NonNull View rootView, @NonNull LottieAnimationView matchAnimation,
         @NonNull TextView titleText, @NonNull TextView descText, @NonNull ImageView actionImage,
         @NonNull LottieAnimationView actionAnimation) {
      this.rootView = rootView;
      this.matchAnimation = matchAnimation;
      this.titleText = titleText;
      this.descText = descText;
      this.actionImage = actionImage;
      this.actionAnimation = actionAnimation;
   }

   @Override
   @NonNull
   public View getRoot() {
      return rootView;
   }

   /**
    * Looks up the children in a fixed order and stops at the first one that is absent. When it
    * breaks out of the labelled block, id still holds that child's resource id.
    */
   @NonNull
   public static ActivityMatchBinding bind(@NonNull View view) {
      int id;
      // Every successful path returns inside this block, so the code after it runs only for a
      // missing view.
      missingId: {
         id = R.id.activity_match_animation;
         LottieAnimationView matchAnimation = ViewBindings.findChildViewById(view, id);
         if (matchAnimation == null) {
            break missingId;
         }
         id = R.id.activity_match_title_text;
         TextView titleText = ViewBindings.findChildViewById(view, id);
         if (titleText == null) {
            break missingId;
         }
         id = R.id.activity_match_desc_text;
         TextView descText = ViewBindings.findChildViewById(view, id);
         if (descText == null) {
            break missingId;
         }
         id = R.id.activity_match_action_image;
         ImageView actionImage = ViewBindings.findChildViewById(view, id);
         if (actionImage == null) {
            break missingId;
         }
         id = R.id.activity_match_action_animation;
         LottieAnimationView actionAnimation = ViewBindings.findChildViewById(view, id);
         if (actionAnimation == null) {
            break missingId;
         }
         // All five children were found. The view passed in becomes the root as it is, with no
         // cast, so any View type is accepted.
         return new ActivityMatchBinding(view, matchAnimation, titleText, descText, actionImage,
               actionAnimation);
      }
      // id names the first missing child. For example, if the animation and title exist but the
      // description does not, the message names activity_match_desc_text.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static ActivityMatchBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, the layout's root params are not resolved against any container, and
      // nothing is attached.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityMatchBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // Always inflated unattached so that bind receives the new root itself. Attaching, when
      // requested, is done by hand on the next line.
      View root = inflater.inflate(R.layout.activity_match, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
