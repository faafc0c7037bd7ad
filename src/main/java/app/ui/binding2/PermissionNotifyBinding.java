/*
 * Finds three permission rows and two buttons under a root inflated from the permission notice
 * layout. bind requires all five and stops at the first one absent, naming it in a
 * NullPointerException. inflate creates the layout unattached, adds it to the parent if asked, and
 * then binds. The fields are final, so a binding always refers to the views it was made with.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.selretor.meet.R;

/**
 * View binding of the missing-permissions dialog (layout 2131558497, dialog_permission_notice):
 * one row each for notifications, camera and microphone, and the allow-all and close buttons.
 */
public final class PermissionNotifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout notifyContainer;

  @NonNull
  public final LinearLayout cameraContainer;

  @NonNull
  public final LinearLayout voiceContainer;

  @NonNull
  public final TextView allowAllView;

  @NonNull
  public final TextView closeView;

  private PermissionNotifyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout notifyContainer, @NonNull LinearLayout cameraContainer, @NonNull LinearLayout voiceContainer, @NonNull TextView allowAllView, @NonNull TextView closeView) {
    this.rootView = rootView;
    this.notifyContainer = notifyContainer;
    this.cameraContainer = cameraContainer;
    this.voiceContainer = voiceContainer;
    this.allowAllView = allowAllView;
    this.closeView = closeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to produce layout params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate itself never attaches the view, so root is the layout's own top view.
    View root = inflater.inflate(R.layout.dialog_permission_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionNotifyBinding bind(@NonNull View rootView) {
    // Updated before every lookup, which lets the error path name the missing view.
    int id;
    missingId: {
      // The checks run in this order: notify, camera, voice, allow-all, close. With both camera
      // and close missing, camera is the one reported.
      id = R.id.notify_container;
      // The generic lookup casts to LinearLayout, so a row of another view type fails here with
      // ClassCastException.
      LinearLayout notifyContainer = ViewBindings.findChildViewById(rootView, id);
      if (notifyContainer == null) {
        break missingId;
      }
      id = R.id.camera_container;
      LinearLayout cameraContainer = ViewBindings.findChildViewById(rootView, id);
      if (cameraContainer == null) {
        break missingId;
      }
      id = R.id.voice_container;
      LinearLayout voiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (voiceContainer == null) {
        break missingId;
      }
      id = R.id.allow_all_view;
      TextView allowAllView = ViewBindings.findChildViewById(rootView, id);
      if (allowAllView == null) {
        break missingId;
      }
      id = R.id.close_view;
      TextView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }
      // The root itself must be a LinearLayout.
      return new PermissionNotifyBinding((LinearLayout) rootView, notifyContainer, cameraContainer, voiceContainer, allowAllView, closeView);
    }
    // Gives the name as package:type/entry, ending in id/ followed by the view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
