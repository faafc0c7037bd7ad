/*
 * Holds a text label and a progress bar found under a shared root view. bind resolves the label
 * and then the progress bar with ViewFinder and treats a null result as missing, throwing with
 * that view's resource name. Otherwise it returns the three views together.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import com.selretor.meet.R;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import views.ViewFinder;

public final class LabelProgressBinding implements ViewBinding {

    @NonNull
    public final TextView labelView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final View rootView;

    public LabelProgressBinding(@NonNull View rootView, @NonNull TextView labelView,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.labelView = labelView;
        this.progressBar = progressBar;
    }

    @NonNull
    public static LabelProgressBinding bind(@NonNull View rootView) {
        // Set before each lookup so the exception that follows a break names whichever view was
        // absent; the root itself is taken as given.
        int id;
        missingId: {
            id = R.id.label_view;
            TextView labelView = (TextView) ViewFinder.find(id, rootView);
            if (labelView == null) {
                break missingId;
            }

            id = 2131363280;
            ProgressBar progressBar = (ProgressBar) ViewFinder.find(id, rootView);
            if (progressBar == null) {
                break missingId;
            }

            return new LabelProgressBinding(rootView, labelView, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
