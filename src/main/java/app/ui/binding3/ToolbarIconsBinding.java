/*
 * Binds a row of five icons, each with its LinearLayout, plus an overlay view, beneath a
 * caller-supplied root. No inflate is offered, so the caller owns inflation and attaching. bind
 * finds all eleven views in a fixed order (icons first, then layouts, then the overlay) and throws
 * a NullPointerException naming the first id it cannot find. The root is kept as given.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;


public final class ToolbarIconsBinding implements ViewBinding {
    @NonNull
    public final ImageView iconFive;
    @NonNull
    public final ImageView iconFour;
    @NonNull
    public final ImageView iconOne;
    @NonNull
    public final ImageView iconThree;
    @NonNull
    public final ImageView iconTwo;
    @NonNull
    public final LinearLayout layoutFive;
    @NonNull
    public final LinearLayout layoutFour;
    @NonNull
    public final LinearLayout layoutOne;
    @NonNull
    public final LinearLayout layoutThree;
    @NonNull
    public final LinearLayout layoutTwo;
    @NonNull
    public final View overlay;
    /**
     * Held as a plain View; no cast checks its type.
     */
    @NonNull
    public final View rootView;

    /**
     * Five ImageView and five LinearLayout parameters share types, so arguments in the wrong order
     * compile and quietly swap views. Within each group the order is five, four, one, three, two.
     */
    public ToolbarIconsBinding(@NonNull View rootView, @NonNull ImageView iconFive,
            @NonNull ImageView iconFour, @NonNull ImageView iconOne, @NonNull ImageView iconThree,
            @NonNull ImageView iconTwo, @NonNull LinearLayout layoutFive,
            @NonNull LinearLayout layoutFour, @NonNull LinearLayout layoutOne,
            @NonNull LinearLayout layoutThree, @NonNull LinearLayout layoutTwo,
            @NonNull View overlay) {
        this.rootView = rootView;
        this.iconFive = iconFive;
        this.iconFour = iconFour;
        this.iconOne = iconOne;
        this.iconThree = iconThree;
        this.iconTwo = iconTwo;
        this.layoutFive = layoutFive;
        this.layoutFour = layoutFour;
        this.layoutOne = layoutOne;
        this.layoutThree = layoutThree;
        this.layoutTwo = layoutTwo;
        this.overlay = overlay;
    }

    @NonNull
    public static ToolbarIconsBinding bind(@NonNull View rootView) {
        // Each id is stored before its lookup so a missing view can be reported by resource name.
        int id;
        missingId: {
            // A root that is not a ViewGroup fails here at once, since findChildViewById returns
            // null for it, and the message names iconFive's id.
            id = 2131362324;
            ImageView iconFive = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconFive == null) {
                break missingId;
            }
            id = 2131362325;
            ImageView iconFour = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconFour == null) {
                break missingId;
            }
            id = 2131362326;
            ImageView iconOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconOne == null) {
                break missingId;
            }
            id = 2131362327;
            ImageView iconThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconThree == null) {
                break missingId;
            }
            id = 2131362328;
            ImageView iconTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconTwo == null) {
                break missingId;
            }
            // The layouts are looked up only after all five icons are found, so a layout missing
            // alongside an icon is never the one reported.
            id = 2131363270;
            LinearLayout layoutFive = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutFive == null) {
                break missingId;
            }
            id = 2131363271;
            LinearLayout layoutFour = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutFour == null) {
                break missingId;
            }
            id = 2131363272;
            LinearLayout layoutOne = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutOne == null) {
                break missingId;
            }
            id = 2131363273;
            LinearLayout layoutThree = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutThree == null) {
                break missingId;
            }
            id = 2131363274;
            LinearLayout layoutTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutTwo == null) {
                break missingId;
            }
            id = 2131363291;
            // The overlay only has to exist; it is kept as a View without a cast.
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }
            // Argument order must match the constructor, which follows the five, four, one, three,
            // two naming order rather than numeric order.
            return new ToolbarIconsBinding(rootView, iconFive, iconFour, iconOne, iconThree, iconTwo, layoutFive, layoutFour, layoutOne, layoutThree, layoutTwo, overlay);
        }
        // When the id has no name in the root's resources, getResourceName throws its own
        // exception in place of this one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @Override
  public View getRoot() {
    return rootView;
  }
}
