/*
 * Inflates or wraps a panel layout whose root is a ConstraintLayout and gives typed access to five
 * of its children. Both inflate overloads go through bind, which finds each required child by id.
 * If any of six children is missing, bind throws, so a returned binding always has all five fields
 * set. The one-argument inflate creates a detached tree.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.common.widget.CommonTitleView;
import com.lib.mine.widget.AnchorInfoCallVIew;
import com.lib.mine.widget.AnchorInfoMessageView;


public final class AnchorInfoPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AnchorInfoCallVIew callView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AnchorInfoMessageView messageView;

  @NonNull
  public final CommonTitleView titleView;

  public AnchorInfoPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull CommonTitleView titleView,
      @NonNull AnchorInfoCallVIew callView, @NonNull LinearLayout contentLayout,
      @NonNull AnchorInfoMessageView messageView) {
    this.rootView = rootView;
    this.callView = callView;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.messageView = messageView;
    this.titleView = titleView;
  }

  @NonNull
  public static AnchorInfoPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false leaves the new root detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnchorInfoPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, and attachment happens in a separate
    // step. This way inflate returns the layout's own root rather than the parent, and bind
    // receives that root.
    View root = inflater.inflate(2131558429, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnchorInfoPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362245;
      // The close image must be present for bind to succeed, but it is not kept as a field.
      ImageView closeView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = 2131362627;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363109;
      CommonTitleView titleView = (CommonTitleView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131363112;
      AnchorInfoCallVIew callView = (AnchorInfoCallVIew) ViewBindings.findChildViewById(rootView, id);
      if (callView == null) {
        break missingId;
      }

      id = 2131363115;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131363122;
      AnchorInfoMessageView messageView =
          (AnchorInfoMessageView) ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the bound tree is not a
      // ConstraintLayout. This check happens only after all six children have been found.
      return new AnchorInfoPanelBinding((ConstraintLayout) rootView, recyclerView, titleView,
          callView, contentLayout, messageView);
    }
    // id still holds the id whose lookup failed, so the message names the first missing child in
    // lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
