/*
 * Exposes the four child views that nearby_head_view adds to its host: the avatar, the ring image
 * behind it, the place image and the distance text. inflate inflates straight into the given
 * parent and binds that parent, so the host view is the root and this binding only points into it.
 * bind stops at the first absent child, in the order image_head, image_head_bg, image_place,
 * text_distance, and reports it by resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.selretor.meet.R;

/**
 * View binding of one head on the nearby page (layout nearby_head_view), merged into the
 * NearbyHeadView it is inflated into: the avatar over its ring, the place marker of the current
 * user and the distance text.
 */
public final class NearbyHeadViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageHead;

  @NonNull
  public final ImageView imageHeadBg;

  @NonNull
  public final ImageView imagePlace;

  @NonNull
  public final TextView textDistance;

  private NearbyHeadViewBinding(@NonNull View rootView, @NonNull ImageView imageHead, @NonNull ImageView imageHeadBg, @NonNull ImageView imagePlace, @NonNull TextView textDistance) {
    this.rootView = rootView;
    this.imageHead = imageHead;
    this.imageHeadBg = imageHeadBg;
    this.imagePlace = imagePlace;
    this.textDistance = textDistance;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NearbyHeadViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is refused up front, because the layout has to be inflated into an existing
    // group for bind to find its views.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.nearby_head_view, parent);
    return bind(parent);
  }

  @NonNull
  public static NearbyHeadViewBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break it is the missing view; e.g. without
    // image_place the message names image_place, and text_distance is never looked up.
    int id;
    missingId: {
      id = R.id.image_head;
      ImageView imageHead = ViewBindings.findChildViewById(rootView, id);
      if (imageHead == null) {
        break missingId;
      }
      id = R.id.image_head_bg;
      ImageView imageHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (imageHeadBg == null) {
        break missingId;
      }
      id = R.id.image_place;
      ImageView imagePlace = ViewBindings.findChildViewById(rootView, id);
      if (imagePlace == null) {
        break missingId;
      }
      id = R.id.text_distance;
      TextView textDistance = ViewBindings.findChildViewById(rootView, id);
      if (textDistance == null) {
        break missingId;
      }
      return new NearbyHeadViewBinding((View) rootView, imageHead, imageHeadBg, imagePlace, textDistance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
