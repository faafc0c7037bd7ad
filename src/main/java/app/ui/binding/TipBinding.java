/*
 * Binds the tip layout, a ConstraintLayout root with one TextView. It follows the same path as the
 * other single-view bindings: inflate without attaching, add to the parent by hand when asked,
 * then look up the child.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.selretor.meet.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;


public final class TipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView messageText;

  public TipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.messageText = messageText;
  }

  @NonNull
  public static TipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing true for attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view when it is missing.
    int id;
    missingId: {
      // The id is given as a number, and the same value is both searched for and, on failure,
      // passed to getResourceName for the message.
      id = 2131362862;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, 2131362862);
      if (messageText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws.
      return new TipBinding((ConstraintLayout) rootView, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
