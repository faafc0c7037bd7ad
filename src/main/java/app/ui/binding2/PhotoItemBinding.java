/*
 * Binds a photo layout rooted in a ConstraintLayout that contains a PhotoView, a progress bar and
 * a FrameLayout. inflate creates the tree from R.layout.photo_item and passes it to bind, which
 * finds the three children with ViewFinder in the order photo, progress, frame. A missing child
 * stops the chain and becomes a NullPointerException naming its resource; otherwise the root is
 * cast and everything is wrapped.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import com.selretor.meet.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.luck.picture.lib.photoview.PhotoView;
import views.ViewFinder;

public final class PhotoItemBinding implements ViewBinding {

    @NonNull
    public final PhotoView photoView;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Parameter order is root, photo, progress, frame, which differs from the field declaration
     * order; bind passes them in this order.
     */
    public PhotoItemBinding(@NonNull ConstraintLayout rootView, @NonNull PhotoView photoView,
                             @NonNull ProgressBar progressBar, @NonNull  FrameLayout frameLayout
                             ) {
        this.rootView = rootView;
        this.photoView = photoView;
        this.progressBar = progressBar;
        this.frameLayout = frameLayout;
    }

    @NonNull
    public static PhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhotoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout params; attachToParent adds the view afterwards and
        // so needs a non-null parent.
        View root = inflater.inflate(R.layout.photo_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhotoItemBinding bind(@NonNull View rootView


    ) {
        int id;
        missingId: {

            id = R.id.photo_view;

            PhotoView photoView = (PhotoView) ViewFinder.find(id, rootView);
            if (photoView == null) {
                break missingId;
            }

            id = 2131362599;

            ProgressBar progressBar = (ProgressBar) ViewFinder.find(id, rootView);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.frameLayout;

            FrameLayout frameLayout = (FrameLayout) ViewFinder.find(id, rootView);
            if (frameLayout == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a ConstraintLayout, matching the return
            // type of getRoot.
            return new PhotoItemBinding((ConstraintLayout) rootView,
                    photoView,
                    progressBar,
                    frameLayout
                    );
        }
        // Reached only through a break, when id still holds the first lookup that came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
