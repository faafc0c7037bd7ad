/*
 * Binds an order row. Sixteen views, the root included, are stored, and three ShapeLinearLayout
 * children must also exist though none is kept. bind walks eighteen ids in a fixed order, stops at
 * the first absent one and throws a NullPointerException naming it. The only inflate method puts
 * the layout's content directly into a caller-supplied parent and binds against that parent, so
 * the parent is the root that getRoot returns.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.imageview.ShapeableImageView;
import com.lib.common.widget.ShapeLinearLayout;

public final class OrderItemBinding implements ViewBinding {
    public final View root;

    /**
     * Filled from the fifth lookup, the second AppCompatImageView. iconImage holds the first one.
     */
    public final AppCompatImageView badgeImage;

    public final TextView countText;

    public final View divider;

    public final LinearLayout contentLayout;

    public final View footer;

    public final AppCompatImageView iconImage;

    public final ImageView imageLeft;

    public final ImageView imageRight;

    public final TextView infoText;

    public final TextView labelText;

    public final TextView priceText;

    public final ShapeableImageView photoView;

    public final TextView statusText;

    public final TextView subtitleText;

    public final TextView titleText;

    public OrderItemBinding(View view, AppCompatImageView appCompatImageView, ImageView imageView, ImageView imageView2, ShapeableImageView shapeableImageView, AppCompatImageView appCompatImageView2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, LinearLayout linearLayout, View view2, View view3) {
        // Parameters arrive in bind's lookup order, not in field declaration order. For example,
        // the second AppCompatImageView goes to badgeImage and the LinearLayout to contentLayout.
        this.root = view;
        this.iconImage = appCompatImageView;
        this.imageLeft = imageView;
        this.imageRight = imageView2;
        this.photoView = shapeableImageView;
        this.badgeImage = appCompatImageView2;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.infoText = textView3;
        this.priceText = textView4;
        this.countText = textView5;
        this.statusText = textView6;
        this.labelText = textView7;
        this.contentLayout = linearLayout;
        this.divider = view2;
        this.footer = view3;
    }

    public static OrderItemBinding bind(View view) {
        // id is updated before each lookup, so the exception reports the first absent child. For
        // example, if the photo view and every later child are absent, the message names the photo
        // view's id and none of the later ones.
        int id = 2131362263;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362263);
        if (appCompatImageView != null) {
            id = 2131362271;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362271);
            if (imageView != null) {
                id = 2131362277;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, 2131362277);
                if (imageView2 != null) {
                    id = 2131362282;
                    ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, 2131362282);
                    if (shapeableImageView != null) {
                        id = 2131362302;
                        AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362302);
                        if (appCompatImageView2 != null) {
                            // required views that are not kept as fields
                            id = 2131362695;
                            // Presence test only. A null here still aborts binding even though the
                            // result is discarded.
                            if (((ShapeLinearLayout) ViewBindings.findChildViewById(view, 2131362695)) != null) {
                                id = 2131362696;
                                if (((ShapeLinearLayout) ViewBindings.findChildViewById(view, 2131362696)) != null) {
                                    id = 2131362777;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362777);
                                    if (textView != null) {
                                        id = 2131362790;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131362790);
                                        if (textView2 != null) {
                                            id = 2131362824;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131362824);
                                            if (textView3 != null) {
                                                id = 2131362838;
                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, 2131362838);
                                                if (textView4 != null) {
                                                    id = 2131362925;
                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, 2131362925);
                                                    if (textView5 != null) {
                                                        id = 2131362970;
                                                        // The same id is looked up by MemberCenterBinding
                                                        // for textExtra and by ProfileCardBinding for
                                                        // phoneText. In this class it fills statusText.
                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(view, 2131362970);
                                                        if (textView6 != null) {
                                                            id = 2131362971;
                                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(view, 2131362971);
                                                            if (textView7 != null) {
                                                                id = 2131363173;
                                                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131363173);
                                                                if (linearLayout != null) {
                                                                    id = 2131363177;
                                                                    View dividerView = ViewBindings.findChildViewById(view, 2131363177);
                                                                    if (dividerView != null) {
                                                                        id = 2131363264;
                                                                        View footerView = ViewBindings.findChildViewById(view, 2131363264);
                                                                        if (footerView != null) {
                                                                            id = 2131363303;
                                                                            // This is the last check; the binding is built only
                                                                            // when all eighteen lookups succeed.
                                                                            if (((ShapeLinearLayout) ViewBindings.findChildViewById(view, 2131363303)) != null) {
                                                                                // The root is kept as a plain View with no cast, so
                                                                                // any root type is accepted.
                                                                                return new OrderItemBinding(view, appCompatImageView, imageView, imageView2, shapeableImageView, appCompatImageView2, textView, textView2, textView3, textView4, textView5, textView6, textView7, linearLayout, dividerView, footerView);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

  @Override
  public View getRoot() {
    return root;
  }

    /** Inflates the merge layout into [parent] (required) and binds its children there. */
    public static OrderItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {
        // A null parent is refused before inflating, since the content is placed straight into it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Inflating with a parent and no attach flag adds the content to parent. bind then
        // searches parent, so the returned binding's root is parent.
        inflater.inflate(com.selretor.meet.R.layout.order_item, parent);
        return bind(parent);
    }
}
