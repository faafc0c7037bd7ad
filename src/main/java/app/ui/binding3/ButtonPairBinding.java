/*
 * Wraps a two-button ConstraintLayout. inflate builds the tree, and bind looks up the required
 * children by id, throwing a NullPointerException that names the first one missing. Only the two
 * ShapeTextView buttons and the root are kept.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lib.common.widget.ShapeTextView;


public final class ButtonPairBinding implements ViewBinding {
  private final ConstraintLayout rootView;

    @NonNull
    public final ShapeTextView negativeButton;
    @NonNull
    public final ShapeTextView positiveButton;

    public ButtonPairBinding(ConstraintLayout rootView, @NonNull ShapeTextView negativeButton,
            @NonNull ShapeTextView positiveButton) {
    this.rootView = rootView;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
    }

    @NonNull
    public static ButtonPairBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonPairBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching gives the root the parent's layout
        // params. When attachToParent is true, the parent has to be non-null for addView.
        View root = inflater.inflate(2131558506, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonPairBinding bind(@NonNull View rootView) {
        // Each id is stored before its lookup so a missing view can be reported by resource name.
        int id;
        missingId: {
            id = 2131362795;
            // findChildViewById searches the root's children, not the root itself, and returns
            // null when the root is not a ViewGroup.
            ShapeTextView cancelButton = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }
            id = 2131362816;
            ShapeTextView confirmButton = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            id = 2131362831;
            // This view must be present for bind to succeed, yet no field keeps it.
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // The root is required to be a ConstraintLayout; the cast fails otherwise.
            ConstraintLayout root = (ConstraintLayout) rootView;
            // By the constructor's argument order, the view found under the cancel id becomes
            // negativeButton and the confirm one becomes positiveButton.
            return new ButtonPairBinding(root, cancelButton, confirmButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
