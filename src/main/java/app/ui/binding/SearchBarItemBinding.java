package app.ui.binding;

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

import U1.a_2;
import views.ViewFinder;

/**
 * Unlike AvatarItemBinding, every view looked up here is kept as a field.
 */
public final class SearchBarItemBinding implements a_2 {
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a true attachToParent needs a non-null parent or addView throws.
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
    missingId: {
      id = R.id.input_field;
      EditText inputField = (EditText) ViewFinder.findView(R.id.input_field, rootView);
      if (inputField == null) {
        break missingId;
      }

      // The avatarImage field is read from the badge_image id, so the layout must use that id for
      // it.
      id = R.id.badge_image;
      ShapeableImageView avatarImage = (ShapeableImageView) ViewFinder.findView(R.id.badge_image, rootView);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewFinder.findView(R.id.progress_bar, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title_view;
      AppCompatTextView titleView = (AppCompatTextView) ViewFinder.findView(R.id.title_view, rootView);
      if (titleView == null) {
        break missingId;
      }

      return new SearchBarItemBinding((LinearLayout) rootView, inputField, avatarImage,
          progressBar, titleView);
    }
    // id names the first view in lookup order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
