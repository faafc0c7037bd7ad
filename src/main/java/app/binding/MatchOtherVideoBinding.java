/*
 * Wraps an already inflated card view and picks out its four required children by ID. There is no
 * inflate, so the card's owner inflates the card and passes the root to bind, which throws naming
 * the first missing view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selretor.meet.R;

/**
 * Views of a user's card on the match screen (MatchOtherVideoView and, in its list form,
 * MatchVideoView; layouts match_other_video and match_video): the card image (a random background
 * or the first video's cover), the camera or no-video icon, the VIP mark and the no-video hint.
 */
public final class MatchOtherVideoBinding implements ViewBinding {
  /**
   * The root is public here, so callers may read the field directly as well as through getRoot.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final RoundedImageView imageOtherVideoBlur;

  @NonNull
  public final ImageView imageOtherVideoCamera;

  @NonNull
  public final ImageView imageOtherVideoVip;

  @NonNull
  public final TextView textOtherVideoHint;

  /**
   * The constructor is private, so an instance exists only once bind has found all four views.
   */
  private MatchOtherVideoBinding(@NonNull View rootView, @NonNull RoundedImageView imageOtherVideoBlur,
      @NonNull ImageView imageOtherVideoCamera, @NonNull ImageView imageOtherVideoVip,
      @NonNull TextView textOtherVideoHint) {
    this.rootView = rootView;
    this.imageOtherVideoBlur = imageOtherVideoBlur;
    this.imageOtherVideoCamera = imageOtherVideoCamera;
    this.imageOtherVideoVip = imageOtherVideoVip;
    this.textOtherVideoHint = textOtherVideoHint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchOtherVideoBinding bind(@NonNull View rootView) {
    // Holds the ID tried last, which names the missing view in the error.
    int id;
    missingId: {
      // Views are looked up in the order the fields are declared, and the first absent view ends
      // the search.
      id = R.id.image_other_video_blur;
      RoundedImageView imageOtherVideoBlur = ViewBindings.findChildViewById(rootView, id);
      if (imageOtherVideoBlur == null) {
        break missingId;
      }

      id = R.id.image_other_video_camera;
      ImageView imageOtherVideoCamera = ViewBindings.findChildViewById(rootView, id);
      if (imageOtherVideoCamera == null) {
        break missingId;
      }

      id = R.id.image_other_video_vip;
      ImageView imageOtherVideoVip = ViewBindings.findChildViewById(rootView, id);
      if (imageOtherVideoVip == null) {
        break missingId;
      }

      id = R.id.text_other_video_hint;
      TextView textOtherVideoHint = ViewBindings.findChildViewById(rootView, id);
      if (textOtherVideoHint == null) {
        break missingId;
      }

      // rootView is kept as the plain View it was, so any root type binds.
      return new MatchOtherVideoBinding(rootView, imageOtherVideoBlur, imageOtherVideoCamera,
          imageOtherVideoVip, textOtherVideoHint);
    }
    // For a missing hint text, the message ends in :id/text_other_video_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
