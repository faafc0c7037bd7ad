/*
 * Looks up five text views under a root inflated from the message dialog layout and keeps them
 * with the root. bind checks them in a fixed order and throws on the first one absent. inflate
 * always inflates unattached, adds the view to the parent if asked, and then binds. The root must
 * be a LinearLayout.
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
 * View binding of the message dialog (layout 2131558500, dialog_message): a title, a subtitle and
 * up to three buttons; the first (enter) is the single action of a plain message, confirm and
 * cancel make it a question.
 */
public final class MessageDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subTitleView;

  @NonNull
  public final TextView textEnter;

  @NonNull
  public final TextView textConfirm;

  @NonNull
  public final TextView textCancel;

  private MessageDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView,
      @NonNull TextView subTitleView, @NonNull TextView textEnter, @NonNull TextView textConfirm,
      @NonNull TextView textCancel) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.subTitleView = subTitleView;
    this.textEnter = textEnter;
    this.textConfirm = textConfirm;
    this.textCancel = textCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Typed as LinearLayout, so callers get the concrete root without a cast.
    return rootView;
  }

  @NonNull
  public static MessageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root that bind needs.
    View root = inflater.inflate(R.layout.dialog_message, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageDialogBinding bind(@NonNull View rootView) {
    // Set before each lookup, so on failure it holds the id that was not found.
    int id;
    missingId: {
      // Order matters: with both the subtitle and the cancel button missing, the error names
      // sub_title_view.
      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      id = R.id.sub_title_view;
      TextView subTitleView = ViewBindings.findChildViewById(rootView, id);
      if (subTitleView == null) {
        break missingId;
      }
      id = R.id.text_enter;
      TextView textEnter = ViewBindings.findChildViewById(rootView, id);
      if (textEnter == null) {
        break missingId;
      }
      id = R.id.text_confirm;
      TextView textConfirm = ViewBindings.findChildViewById(rootView, id);
      if (textConfirm == null) {
        break missingId;
      }
      id = R.id.text_cancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }
      // A root that is not a LinearLayout fails here with ClassCastException, even after all five
      // lookups have passed.
      return new MessageDialogBinding((LinearLayout) rootView, titleView, subTitleView, textEnter,
          textConfirm, textCancel);
    }
    // getResourceName returns package:type/name, so the message ends with id/ followed by the
    // missing view's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
