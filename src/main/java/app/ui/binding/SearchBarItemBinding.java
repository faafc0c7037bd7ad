/*
 * Binds the search_bar_item layout, a LinearLayout root with an input field, an image, a progress
 * bar and a title, and checks each by id before building the binding. The inflate overloads
 * inflate without attaching, add the root to the parent on request, and then call bind.
 */
package app.ui.binding;

import com.selretor.meet.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.imageview.ShapeableImageView;


public final class SearchBarItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView titleView;

  public SearchBarItemBinding(@NonNull LinearLayout rootView, @NonNull EditText inputField,
      @NonNull ShapeableImageView avatarImage, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView titleView) {
    this.rootView = rootView;
    this.inputField = inputField;
    this.avatarImage = avatarImage;
    this.progressBar = progressBar;
    this.titleView = titleView;
  }

  @NonNull
  public static SearchBarItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form returns an unattached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.search_bar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups stop at the first missing id, and that id is the one reported.
    missingId: {
      id = R.id.input_field;
      EditText inputField = (EditText) ViewBindings.findChildViewById(rootView, R.id.input_field);
      if (inputField == null) {
        break missingId;
      }

      // The avatarImage field holds the view with id badge_image, so a layout change must keep
      // that id for this field to be found.
      id = R.id.badge_image;
      ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.badge_image);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title_view;
      AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.title_view);
      if (titleView == null) {
        break missingId;
      }

      // All four views found are stored; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new SearchBarItemBinding((LinearLayout) rootView, inputField, avatarImage,
          progressBar, titleView);
    }
    // Example: with title_view missing, id is R.id.title_view and the message carries its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
