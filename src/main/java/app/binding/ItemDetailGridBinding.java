/*
 * Binds a detail item row from an already inflated root. bind looks up seven child ids in
 * ascending order, keeps all seven views, and hands them with the root to the constructor; the
 * first absent id ends the search and is thrown by its resource name. There is no inflate, so
 * building the view tree is left to the caller, and the root is stored as a plain View without any
 * cast.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemDetailGridBinding implements ViewBinding {
  /**
   * Stored exactly as given to bind; nothing checks its class, unlike bindings that cast the root.
   */
  @NonNull
  public final View rootView;

  /**
   * Typed as plain View because bind stores this lookup uncast.
   */
  @NonNull
  public final View contentRoot;

  @NonNull
  public final TextView detailButton;

  @NonNull
  public final TextView detailCount;

  @NonNull
  public final TextView detailLeftText;

  @NonNull
  public final TextView detailRightHint;

  @NonNull
  public final TextView detailSubtitle;

  @NonNull
  public final View bottomDivider;

  /**
   * Plain field assignment with no lookups; bind is the path that checks each view exists before
   * calling this.
   */
  public ItemDetailGridBinding(@NonNull View rootView, @NonNull View contentRoot,
      @NonNull TextView detailButton, @NonNull TextView detailCount,
      @NonNull TextView detailLeftText, @NonNull TextView detailRightHint,
      @NonNull TextView detailSubtitle, @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.detailButton = detailButton;
    this.detailCount = detailCount;
    this.detailLeftText = detailLeftText;
    this.detailRightHint = detailRightHint;
    this.detailSubtitle = detailSubtitle;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Every view found is kept, so a missing id is reported before any object is built and no
   * partial binding escapes.
   */
  @NonNull
  public static ItemDetailGridBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131362910;
      View contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = 2131362911;
      // A view under this id that is not a TextView makes the cast throw ClassCastException
      // instead of the missing-view error.
      TextView detailButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailButton == null) {
        break missingId;
      }

      id = 2131362912;
      TextView detailCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailCount == null) {
        break missingId;
      }

      id = 2131362913;
      TextView detailLeftText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailLeftText == null) {
        break missingId;
      }

      id = 2131362914;
      TextView detailRightHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailRightHint == null) {
        break missingId;
      }

      id = 2131362915;
      TextView detailSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailSubtitle == null) {
        break missingId;
      }

      // Looked up last because lookups run in ascending id order; if earlier ids are also absent,
      // the first absent one in that order is reported instead.
      id = 2131363252;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      return new ItemDetailGridBinding(rootView, contentRoot, detailButton, detailCount,
          detailLeftText, detailRightHint, detailSubtitle, bottomDivider);
    }
    // getResourceName yields the package:type/entry name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
