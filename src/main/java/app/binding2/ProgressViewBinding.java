/*
 * Binds a progress layout's circular progress view, duration text and a plain view, with the first
 * two reachable under two names each. bind requires five ids, in the order pb_loading,
 * progressBar, v_point, tv_duration, view, and throws a NullPointerException naming the first one
 * it cannot find; the loading bar and v_point are checked but not stored. No inflate method
 * exists, so the caller passes an already inflated root.
 */
package app.binding2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.selretor.meet.R;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lib.common.widget.CircularProgressView;


public final class ProgressViewBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final CircularProgressView progressBar;

    /**
     * Holds the view with id tv_duration.
     */
    @NonNull
    public final TextView tvText;

    @NonNull
    public final View view;

    /** Same view as progressBar, under the name LiveFreeTimeView uses. */
    @NonNull
    public final CircularProgressView progressView;

    /** Same view as tvText, under the name LiveFreeTimeView uses. */
    @NonNull
    public final TextView labelText;

    public ProgressViewBinding(@NonNull View rootView, @NonNull CircularProgressView progressBar,
            @NonNull TextView tvText, @NonNull View view) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.tvText = tvText;
        this.view = view;
        this.progressView = progressBar;
        this.labelText = tvText;
    }

    @NonNull
    public static ProgressViewBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then names that view.
        int id;
        missingId: {
            id = R.id.pb_loading;
            ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }

            id = R.id.progressBar;
            CircularProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.v_point;
            // Each lookup's result is cast to the declared type on assignment, so a view with the
            // right id but another class, for example a v_point that is not a TextView, throws
            // ClassCastException instead of the missing-view error.
            TextView vPoint = ViewBindings.findChildViewById(rootView, id);
            if (vPoint == null) {
                break missingId;
            }

            id = R.id.tv_duration;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            return new ProgressViewBinding(rootView, progressBar, tvText, view);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @Override
  public View getRoot() {
    return rootView;
  }
}
