/*
 * Wraps a layout of two ShapeTextView buttons and a title. inflate builds it, and bind finds each
 * child by id in a fixed order; a missing child ends bind with a NullPointerException naming its
 * id. A fourth TextView must exist for bind to pass but is not stored. The root is stored as a
 * plain View after being checked as a ConstraintLayout.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lib.common.widget.ShapeTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a dialog-style layout with cancel and confirm buttons and a title; the root is kept.
 */
public final class ShapeButtonsBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ShapeTextView cancelButton;
    @NonNull
    public final ShapeTextView confirmButton;
    @NonNull
    public final TextView titleText;

    /**
     * Callers that skip bind get no checks; the fields hold whatever is passed in.
     */
    public ShapeButtonsBinding(@NonNull View rootView, @NonNull ShapeTextView cancelButton,
            @NonNull ShapeTextView confirmButton, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.titleText = titleText;
    }

    @NonNull
    public static ShapeButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShapeButtonsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the parent must be non-null, since addView is called on it
        // directly.
        View root = inflater.inflate(2131558502, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShapeButtonsBinding bind(@NonNull View rootView) {
        // Each id is stored before its lookup so a missing view can be reported by resource name.
        int id;
        missingId: {
            id = 2131362795;
            // Only the root's descendants are searched. A root that is not a ViewGroup makes this
            // return null, and bind then reports the cancel button's id.
            ShapeTextView cancelButton = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }
            // This confirm id differs from the one that ButtonPairBinding and DatePickerBinding2
            // look up.
            id = 2131362822;
            ShapeTextView confirmButton = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            id = 2131362958;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = 2131362960;
            // If any earlier lookup failed, this check never runs, so the message always names the
            // earliest missing view.
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // The root is required to be a ConstraintLayout; the cast fails otherwise.
            ConstraintLayout root = (ConstraintLayout) rootView;
            // The root checked by the cast above is kept for getRoot().
            return new ShapeButtonsBinding(root, cancelButton, confirmButton, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
