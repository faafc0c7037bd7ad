/*
 * Binds the member center screen, rooted at a NestedScrollView, to thirteen views including the
 * root, plus three alias fields. bind looks up fifteen ids in a fixed order through
 * views.ViewFinder.findChild, passing the id first and the root second. Three of those views are
 * required but not passed on. The constructor stores each view, points viewSign and
 * imageHeadPortrait at objects already stored, and queries the root once more for the TextView it
 * did not receive. Both inflate overloads end in bind.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import com.lib.common.widget.CommonTitleView;
import com.lib.common.widget.ShapeTextView;
import com.lib.common.widget.banner.MemberShipBannerView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MemberCenterBinding implements ViewBinding {

    public final ShapeTextView actionButton;

    public final MemberShipBannerView bannerView;

    public final LinearLayout contentLayout;

    public final View divider;

    public final CircleImageView avatarImage;

    public final NestedScrollView scrollView;

    public final TextView textExtra;

    public final TextView textLevel;

    public final TextView textName;

    public final TextView textPhone;

    public final TextView textStatus;

    public final CommonTitleView titleView;

    public final AppCompatImageView vipBadge;

    // The names MemberCenterActivity uses: the sign entry (contentLayout), the avatar (avatarImage)
    // and the match-card reward label (the required but otherwise unstored TextView).
    public final LinearLayout viewSign;

    public final CircleImageView imageHeadPortrait;

    /**
     * Not a constructor parameter. The constructor fills it with its own lookup from the root, so
     * code calling the constructor directly gets whatever that lookup finds under the scroll view.
     */
    public final TextView textMatchCardGet;

    public MemberCenterBinding(NestedScrollView nestedScrollView, CircleImageView circleImageView, AppCompatImageView appCompatImageView, TextView textView, TextView textView2, TextView textView3, TextView textView4, ShapeTextView shapeTextView, TextView textView5, CommonTitleView commonTitleView, MemberShipBannerView memberShipBannerView, View view, LinearLayout linearLayout) {
        this.scrollView = nestedScrollView;
        this.avatarImage = circleImageView;
        this.vipBadge = appCompatImageView;
        this.textName = textView;
        this.textLevel = textView2;
        this.textPhone = textView3;
        this.textStatus = textView4;
        this.actionButton = shapeTextView;
        this.textExtra = textView5;
        this.titleView = commonTitleView;
        this.bannerView = memberShipBannerView;
        this.divider = view;
        this.contentLayout = linearLayout;
        this.viewSign = linearLayout;
        this.imageHeadPortrait = circleImageView;
        // Repeats the lookup for an id that bind already required but did not pass in. It searches
        // from nestedScrollView, so it relies on that argument being the same root bind searched.
        this.textMatchCardGet = views.ViewFinder.findChild(2131362943, nestedScrollView);
    }

    public static MemberCenterBinding bind(View view) {
        // id tracks the lookup in progress, so the single exception at the end names the first
        // absent view. With fifteen steps, this order decides which id is reported when several
        // are absent.
        int id = 2131362284;
        CircleImageView circleImageView = (CircleImageView) views.ViewFinder.findChild(2131362284, view);
        if (circleImageView != null) {
            id = 2131362301;
            // This lookup and the next are presence checks only. Both ImageViews must exist, but
            // neither is stored.
            if (((ImageView) views.ViewFinder.findChild(2131362301, view)) != null) {
                id = 2131362332;
                if (((ImageView) views.ViewFinder.findChild(2131362332, view)) != null) {
                    id = 2131362382;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) views.ViewFinder.findChild(2131362382, view);
                    if (appCompatImageView != null) {
                        id = 2131362837;
                        TextView textView = (TextView) views.ViewFinder.findChild(2131362837, view);
                        if (textView != null) {
                            id = 2131362879;
                            TextView textView2 = (TextView) views.ViewFinder.findChild(2131362879, view);
                            if (textView2 != null) {
                                id = 2131362908;
                                TextView textView3 = (TextView) views.ViewFinder.findChild(2131362908, view);
                                if (textView3 != null) {
                                    id = 2131362937;
                                    TextView textView4 = (TextView) views.ViewFinder.findChild(2131362937, view);
                                    if (textView4 != null) {
                                        id = 2131362943;
                                        // Required here but not passed to the constructor, which
                                        // finds the same id again on its own.
                                        if (((TextView) views.ViewFinder.findChild(2131362943, view)) != null) {
                                            id = 2131362967;
                                            ShapeTextView shapeTextView = (ShapeTextView) views.ViewFinder.findChild(2131362967, view);
                                            if (shapeTextView != null) {
                                                id = 2131362970;
                                                TextView textView5 = (TextView) views.ViewFinder.findChild(2131362970, view);
                                                if (textView5 != null) {
                                                    id = 2131363248;
                                                    CommonTitleView commonTitleView = (CommonTitleView) views.ViewFinder.findChild(2131363248, view);
                                                    if (commonTitleView != null) {
                                                        id = 2131363249;
                                                        MemberShipBannerView memberShipBannerView = (MemberShipBannerView) views.ViewFinder.findChild(2131363249, view);
                                                        if (memberShipBannerView != null) {
                                                            id = 2131363288;
                                                            View dividerView = views.ViewFinder.findChild(2131363288, view);
                                                            if (dividerView != null) {
                                                                id = 2131363295;
                                                                LinearLayout linearLayout = (LinearLayout) views.ViewFinder.findChild(2131363295, view);
                                                                if (linearLayout != null) {
                                                                    // Arguments follow the constructor's parameter list,
                                                                    // which differs from the lookup order; for example,
                                                                    // textView5 lands in textExtra and dividerView in
                                                                    // divider. The cast to NestedScrollView throws
                                                                    // ClassCastException for any other root type.
                                                                    return new MemberCenterBinding((NestedScrollView) view, circleImageView, appCompatImageView, textView, textView2, textView3, textView4, shapeTextView, textView5, commonTitleView, memberShipBannerView, dividerView, linearLayout);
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

    public static MemberCenterBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static MemberCenterBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated against the parent without attaching, so its layout params apply.
        // attachToParent true then adds the view and needs a non-null viewGroup.
        View viewInflate = layoutInflater.inflate(2131558451, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override
    public NestedScrollView getRoot() {
        // Returns the view passed as the first constructor argument.
        return scrollView;
    }
}
