/*
 * Binds a layout holding one text view, found under the root through ViewFinder by an id from the
 * com.lib.live R class, and exposes it as both tvTitle and titleText.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import views.LayoutBinding;
import views.ViewFinder;

public final class SingleTextBinding implements LayoutBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final TextView tvTitle;

    /** The same text view as tvTitle, under the name LiveGoldBeanView reads. */
    @NonNull
    public final TextView titleText;

    /**
     * Takes the text view before the root, the reverse of the other bindings' constructors.
     */
    public SingleTextBinding(@NonNull TextView tvTitle, @NonNull View rootView) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.titleText = tvTitle;
    }

    @NonNull
    public static SingleTextBinding bind(@NonNull View rootView) {
        int id = com.lib.live.R.id.single_text_text1;
        TextView tvTitle = ViewFinder.findChildViewById(id, rootView);
        // A missing view ends bind with a NullPointerException carrying the id's full resource
        // name.
        if (tvTitle == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new SingleTextBinding(tvTitle, rootView);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
