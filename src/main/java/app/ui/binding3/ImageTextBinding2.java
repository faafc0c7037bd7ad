/*
 * Binds an icon and a label under a caller-supplied root. bind finds both by id and throws a
 * NullPointerException naming the first one missing; the root is kept without a type check.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import util.ViewFinder;
import views.LayoutBinding;

public final class ImageTextBinding2 implements LayoutBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;
    @NonNull
    public final View rootView;

    public ImageTextBinding2(@NonNull View rootView, @NonNull ImageView icon,
            @NonNull TextView label) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
    }

    @NonNull
    public static ImageTextBinding2 bind(@NonNull View rootView) {
        // Each id is stored before its lookup so a missing view can be reported by resource name.
        int id;
        missingId: {
            id = 2131362341;
            ImageView icon = (ImageView) ViewFinder.findView(id, rootView);
            if (icon == null) {
                break missingId;
            }
            // Reached only once the icon is found, so when both views are missing the message
            // names the icon's id.
            id = 2131362792;
            TextView label = (TextView) ViewFinder.findView(id, rootView);
            if (label == null) {
                break missingId;
            }
            // The root is stored as it came in, so getRoot returns the caller's own view.
            return new ImageTextBinding2(rootView, icon, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
