/*
 * Binds a layout with two ShapeTextView buttons under a shared root. bind resolves the first
 * button and then the second with ViewFinder and returns them together. Otherwise it throws a
 * NullPointerException naming whichever button was not found first.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import com.selretor.meet.R;
import android.view.View;

import androidx.annotation.NonNull;

import com.lib.common.widget.ShapeTextView;
import views.ViewFinder;

public final class TwoButtonBinding implements ViewBinding {

    @NonNull
    public final ShapeTextView firstButton;

    @NonNull
    public final ShapeTextView secondButton;

    @NonNull
    public final View rootView;

    public TwoButtonBinding(@NonNull View rootView, @NonNull ShapeTextView firstButton,
                             @NonNull ShapeTextView secondButton) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @NonNull
    public static TwoButtonBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.firstButton;
            // The cast to ShapeTextView fails with ClassCastException, not the missing-view error,
            // if the id resolves to a view of another type.
            ShapeTextView firstButton = (ShapeTextView) ViewFinder.find(id, rootView);
            if (firstButton == null) {
                break missingId;
            }

            id = 2131362943;
            ShapeTextView secondButton = (ShapeTextView) ViewFinder.find(id, rootView);
            if (secondButton == null) {
                break missingId;
            }

            return new TwoButtonBinding(rootView, firstButton, secondButton);
        }
        // Only reachable by break, with id holding the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
