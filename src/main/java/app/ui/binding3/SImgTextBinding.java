/*
 * Binds a layout with a LinearLayout root that holds an image view and a label. The inflate
 * overloads inflate the layout detached, optionally attach it to parent, and pass the root to
 * bind. bind finds the two children through ViewFinder and casts the root between the two lookups.
 * It throws naming the first missing child.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lib.common.net.img.SImgView;

import binding.LayoutBinding;
import views.ViewFinder;

public final class SImgTextBinding implements LayoutBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SImgView imageView;

  @NonNull
  public final TextView labelText;

  public SImgTextBinding(@NonNull LinearLayout rootView, @NonNull SImgView imageView,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.labelText = labelText;
  }

  @NonNull
  public static SImgTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SImgTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the layout root. A true attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(2131558620, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SImgTextBinding bind(@NonNull View rootView) {
    int id;
    // Each miss leaves the block with id set to the id just tried, and the exception below names
    // it.
    missingId: {
      id = 2131362574;
      SImgView imageView = (SImgView) ViewFinder.findChildById(id, rootView);
      if (imageView == null) {
        break missingId;
      }

      // The cast runs between the two lookups. A missing image view is reported before the root
      // type is checked. A wrong root type throws ClassCastException before the label is looked
      // up.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = 2131362576;
      TextView labelText = (TextView) ViewFinder.findChildById(id, rootView);
      if (labelText == null) {
        break missingId;
      }

      return new SImgTextBinding(rootLayout, imageView, labelText);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
