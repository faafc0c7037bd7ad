/*
 * Binds the nearby page's FrameLayout root together with its head container and the head view.
 * bind finds nearby_list and then head_view below the root and throws naming whichever is missing;
 * inflate creates the layout unattached and defers to bind. container and the root are one and the
 * same FrameLayout, so views added through container go straight into the page root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lib.ne.widget.NearbyHeadContainerView;
import com.lib.ne.widget.NearbyHeadView;
import com.selretor.meet.R;

/**
 * Views of the nearby page (layout nearby_fragment): the area the robot heads appear in, the
 * current user's head in its middle, and the root container.
 */
public final class NearbyFragmentBinding implements ViewBinding {
   @NonNull
   private final FrameLayout rootView;
   /**
    * Holds the same object as rootView, because bind passes root for both.
    */
   @NonNull
   public final FrameLayout container;
   @NonNull
   public final NearbyHeadContainerView nearbyList;
   @NonNull
   public final NearbyHeadView headView;

   private NearbyFragmentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
         @NonNull NearbyHeadContainerView nearbyList, @NonNull NearbyHeadView headView) {
      this.rootView = rootView;
      this.container = container;
      this.nearbyList = nearbyList;
      this.headView = headView;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static NearbyFragmentBinding bind(@NonNull View view) {
      // Nested checks take the place of a labeled block: id is set to head_view only after
      // nearby_list is found, so the message names nearby_list when it is missing and head_view
      // otherwise.
      int id = R.id.nearby_list;
      NearbyHeadContainerView nearbyList = ViewBindings.findChildViewById(view, id);
      if (nearbyList != null) {
         id = R.id.head_view;
         NearbyHeadView headView = ViewBindings.findChildViewById(view, id);
         if (headView != null) {
            FrameLayout root = (FrameLayout) view;
            return new NearbyFragmentBinding(root, root, nearbyList, headView);
         }
      }
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static NearbyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static NearbyFragmentBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated with attachToRoot false so that the root view itself comes back for bind;
      // attachToParent true needs a non-null parent for addView.
      View view = inflater.inflate(R.layout.nearby_fragment, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }
}
