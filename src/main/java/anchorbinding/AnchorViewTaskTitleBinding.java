/*
 * View binding for a merge layout. inflate adds the layout's children straight into the given
 * parent, and bind looks the three views up among the parent's children. The parent itself becomes
 * the binding's root. Every view is required: bind throws NullPointerException if any of them is
 * missing.
 */
package anchorbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.selretor.meet.R;

/**
 * View binding of the two-tab title (layout anchor_view_task_title), merged into the
 * com.lib.anchor.widget.AnchorTitleView it is bound to: the left and right tab texts and the indicator.
 */
public final class AnchorViewTaskTitleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView textLeft;

  @NonNull
  public final TextView textRight;

  @NonNull
  public final View viewIndicator;

  private AnchorViewTaskTitleBinding(@NonNull View rootView, @NonNull TextView textLeft, @NonNull TextView textRight, @NonNull View viewIndicator) {
    this.rootView = rootView;
    this.textLeft = textLeft;
    this.textRight = textRight;
    this.viewIndicator = viewIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AnchorViewTaskTitleBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A merge layout has no root view of its own, so it can only be inflated into a parent. A null
    // parent fails here with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.anchor_view_task_title, parent);
    // bind receives the parent, so getRoot returns the container the title views were added to,
    // not a new view.
    return bind(parent);
  }

  @NonNull
  public static AnchorViewTaskTitleBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block: each missing view breaks out with id still set to that view. Reaching the
    // return means all three views were found.
    missingId: {
      id = R.id.text_left;
      TextView textLeft = ViewBindings.findChildViewById(rootView, id);
      if (textLeft == null) {
        break missingId;
      }
      id = R.id.text_right;
      TextView textRight = ViewBindings.findChildViewById(rootView, id);
      if (textRight == null) {
        break missingId;
      }
      id = R.id.view_indicator;
      View viewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicator == null) {
        break missingId;
      }
      return new AnchorViewTaskTitleBinding(rootView, textLeft, textRight, viewIndicator);
    }
    // id holds the first id that was not found; for example, a missing text_right puts that
    // entry's resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
