/*
 * Points at the action text, avatar, subtitle and title that top_message_view adds to its host
 * view. inflate adds the layout's views to the given parent and binds that parent, so getRoot
 * returns the host and the four fields are its descendants. bind resolves action_view,
 * image_top_message_avatar, subtitle_view and title_view in that order and throws for the first
 * one missing.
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
 * View binding of the in-app top notice (layout top_message_view), merged into the TopMessageView
 * it is bound to: the sender avatar, the title, the subtitle and the action button.
 */
public final class TopMessageViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView actionView;

  @NonNull
  public final ImageView imageTopMessageAvatar;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  private TopMessageViewBinding(@NonNull View rootView, @NonNull TextView actionView, @NonNull ImageView imageTopMessageAvatar, @NonNull TextView subtitleView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.actionView = actionView;
    this.imageTopMessageAvatar = imageTopMessageAvatar;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TopMessageViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root the two-argument inflate attaches the views, so each call appends
    // another set of them to parent.
    inflater.inflate(R.layout.top_message_view, parent);
    return bind(parent);
  }

  @NonNull
  public static TopMessageViewBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so the exception built after the block names exactly the
    // first missing view; a found view of the wrong class throws ClassCastException at its typed
    // assignment instead.
    missingId: {
      id = R.id.action_view;
      TextView actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }
      id = R.id.image_top_message_avatar;
      ImageView imageTopMessageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageTopMessageAvatar == null) {
        break missingId;
      }
      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }
      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      return new TopMessageViewBinding((View) rootView, actionView, imageTopMessageAvatar, subtitleView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
