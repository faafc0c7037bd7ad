/*
 * Wraps a layout holding an image view and a title text view. bind searches under the root for the
 * image first and then the title, and returns a binding only when both exist. Otherwise it throws,
 * naming the id that was not found.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.selretor.meet.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;


public final class ImageTextItemBinding implements ViewBinding {

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final View rootView;

    public ImageTextItemBinding(@NonNull View rootView, @NonNull ImageView imageView,
            @NonNull TextView titleView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleView = titleView;
    }

    @NonNull
    public static ImageTextItemBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so after a break it names the missing view, and
        // getResourceName turns it into a readable resource name for the message.
        int id;
        missingId: {
            id = R.id.image_view;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = 2131362943;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            return new ImageTextItemBinding(rootView, imageView, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @Override
  public View getRoot() {
    return rootView;
  }
}
