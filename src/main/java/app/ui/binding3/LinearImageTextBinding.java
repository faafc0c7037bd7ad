/*
 * Binds a layout with a LinearLayout root holding an icon, a title and a subtitle. Both inflate
 * overloads inflate the layout detached, optionally attach it to parent, and pass the root to
 * bind. bind finds the three children through ViewFinder in a fixed order. It throws naming the
 * first missing child, so a returned binding has every field set.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import binding.LayoutBinding;
import views.ViewFinder;

public final class LinearImageTextBinding implements LayoutBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final AppCompatTextView titleView;

  /**
   * The parameter order is icon, subtitle, then title. Swapping the two text views here would
   * silently bind them the wrong way round, since both have the same type.
   */
  public LinearImageTextBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView subtitleView,
      @NonNull AppCompatTextView titleView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @NonNull
  public static LinearImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root. If attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(2131558580, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearImageTextBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves this block with id set to the id just tried. The code after the block
    // turns that id into the exception message.
    missingId: {
      id = 2131362279;
      AppCompatImageView iconView = (AppCompatImageView) ViewFinder.findChildById(id, rootView);
      if (iconView == null) {
        break missingId;
      }

      id = 2131362850;
      AppCompatTextView subtitleView = (AppCompatTextView) ViewFinder.findChildById(id, rootView);
      if (subtitleView == null) {
        break missingId;
      }

      id = 2131362851;
      AppCompatTextView titleView = (AppCompatTextView) ViewFinder.findChildById(id, rootView);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout after the three lookups succeed. A different root type
      // throws ClassCastException here.
      return new LinearImageTextBinding((LinearLayout) rootView, iconView, subtitleView, titleView);
    }
    // Resolves the failing id to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
