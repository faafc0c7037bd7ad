/*
 * Binds a layout whose root is a CoverView and exposes its cover image, description, name, price
 * and divider views. Both inflate overloads inflate detached, optionally add the root to parent,
 * and hand the root to bind. bind looks up six children in a fixed order and throws naming the
 * first one missing. Only five of them are stored in the binding.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lib.common.widget.CoverView;

import binding.LayoutBinding;
import views.ViewFinder;

public final class CoverViewBinding implements LayoutBinding {
  @NonNull
  public final CoverView rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView descText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final AppCompatTextView priceText;

  /**
   * The constructor takes the divider last, although it is declared between the description and
   * name fields. Argument order follows this signature, not the field order.
   */
  public CoverViewBinding(@NonNull CoverView rootView, @NonNull ImageView coverImage,
      @NonNull TextView descText, @NonNull TextView nameText, @NonNull AppCompatTextView priceText,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.descText = descText;
    this.dividerView = dividerView;
    this.nameText = nameText;
    this.priceText = priceText;
  }

  @NonNull
  public static CoverViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoverViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root rather than parent. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(2131558619, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoverViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when the block is left early it identifies the child
    // that could not be found.
    missingId: {
      id = 2131362276;
      ImageView coverImage = (ImageView) ViewFinder.findChildById(id, rootView);
      if (coverImage == null) {
        break missingId;
      }

      id = 2131362832;
      TextView descText = (TextView) ViewFinder.findChildById(id, rootView);
      if (descText == null) {
        break missingId;
      }

      id = 2131362844;
      TextView nameText = (TextView) ViewFinder.findChildById(id, rootView);
      if (nameText == null) {
        break missingId;
      }

      id = 2131363075;
      AppCompatTextView priceText = (AppCompatTextView) ViewFinder.findChildById(id, rootView);
      if (priceText == null) {
        break missingId;
      }

      id = 2131363170;
      // The divider is kept as a plain View with no cast, so any view type with this id is
      // accepted.
      View dividerView = ViewFinder.findChildById(id, rootView);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131363191;
      // This ConstraintLayout must exist for bind to succeed, but it is not kept in the binding.
      ConstraintLayout getFrom = (ConstraintLayout) ViewFinder.findChildById(id, rootView);
      if (getFrom == null) {
        break missingId;
      }

      // The root is cast to CoverView only after all six lookups succeed. A root of another type
      // throws ClassCastException here.
      return new CoverViewBinding((CoverView) rootView, coverImage, descText, nameText, priceText,
          dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public CoverView getRoot() {
    return rootView;
  }
}
