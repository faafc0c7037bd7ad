package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ui.LayoutBinding;
import views.ViewFinder;

/**
 * Constructor order is text view first, then root, unlike the other bindings here.
 */
public final class SingleTextBinding implements LayoutBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final TextView tvTitle;

    public SingleTextBinding(@NonNull TextView tvTitle, @NonNull View rootView) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static SingleTextBinding bind(@NonNull View rootView) {
        // Only tv_content is required; the field that holds it is named tvTitle.
        int id = R.id.tv_content;
        TextView tvTitle = ViewFinder.findChildViewById(id, rootView);
        if (tvTitle == null) {
            // Names the missing view in the exception message.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new SingleTextBinding(tvTitle, rootView);
    }
}
