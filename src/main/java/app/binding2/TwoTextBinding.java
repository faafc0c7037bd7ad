/*
 * Binds a layout with two text views, found through ViewFinder under the given root, and offers
 * them both as public fields and through getFirstText and getSecondText. bind looks up tv_title
 * then tv_title2 and throws a NullPointerException naming the first missing id. Unlike
 * SingleTextBinding it implements binding.LayoutBinding rather than views.LayoutBinding.
 */
package app.binding2;

import com.selretor.meet.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import binding.LayoutBinding;
import views.ViewFinder;

public final class TwoTextBinding implements LayoutBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitle2;

    public TwoTextBinding(@NonNull View rootView, @NonNull TextView tvTitle,
            @NonNull TextView tvTitle2) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvTitle2 = tvTitle2;
    }

    @NonNull
    public static TwoTextBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then names that view.
        int id;
        missingId: {
            id = R.id.tv_title;
            // ViewFinder takes the id before the root, the reverse of
            // ViewBindings.findChildViewById.
            TextView tvTitle = ViewFinder.findChildViewById(id, rootView);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_title2;
            TextView tvTitle2 = ViewFinder.findChildViewById(id, rootView);
            if (tvTitle2 == null) {
                break missingId;
            }

            return new TwoTextBinding(rootView, tvTitle, tvTitle2);
        }
        // Example: a layout with tv_title but no tv_title2 reaches this line with id set to
        // R.id.tv_title2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** tvTitle, under the name LiveGetGoldBeanView reads (the bonus number). */
    @NonNull
    public TextView getFirstText() {
        return tvTitle;
    }

    /** tvTitle2, under the name LiveGetGoldBeanView reads (the bonus text). */
    @NonNull
    public TextView getSecondText() {
        return tvTitle2;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
