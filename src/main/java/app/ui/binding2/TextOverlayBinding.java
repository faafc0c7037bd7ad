/*
 * Binds an overlay layout with an arrow image, a decor image and a message text view. bind
 * requires all three to exist under the root but keeps only the message view; the two images are
 * checked and then dropped.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.selretor.meet.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;


public final class TextOverlayBinding implements ViewBinding {

    @NonNull
    public final TextView messageView;

    @NonNull
    public final View rootView;

    /**
     * Parameters come message first and root second, the reverse of the other bindings in this
     * package.
     */
    public TextOverlayBinding(@NonNull TextView messageView, @NonNull View rootView) {
        this.rootView = rootView;
        this.messageView = messageView;
    }

    @NonNull
    public static TextOverlayBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run arrow, decor, message, so the first absent view in that order is the id
            // reported.
            id = R.id.arrow_view;
            ImageView arrowView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (arrowView == null) {
                break missingId;
            }

            id = R.id.decor_view;
            ImageView decorView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (decorView == null) {
                break missingId;
            }

            id = R.id.message_view;
            TextView messageView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }

            return new TextOverlayBinding(messageView, rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @Override
  public View getRoot() {
    return rootView;
  }
}
