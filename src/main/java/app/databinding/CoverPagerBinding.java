/*
 * Binds a cover layout whose root view is itself a CoverView, pulling out its page indicator, coin
 * view and ViewPager2. inflate delegates to bind, which checks the children in a fixed order and
 * throws naming the first missing id.
 */
package app.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.selretor.meet.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.lib.common.widget.CoverView;
import com.lib.common.widget.LiveUserCoinView;
import com.zhpan.indicator.IndicatorView;

public final class CoverPagerBinding implements ViewBinding {

    public final CoverView coverView;
    public final IndicatorView indicatorView;
    public final LiveUserCoinView coinView;
    public final ViewPager2 pager;

    public static CoverPagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CoverPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Inflated detached so the parent's layout params still apply, then added by hand only
        // when attach is true, which requires a non-null parent.
        View root = inflater.inflate(2131558509, parent, false);
        if (attach) {
            parent.addView(root);
        }
        return CoverPagerBinding.bind(root);
    }

    public CoverPagerBinding(CoverView coverView, IndicatorView indicatorView, LiveUserCoinView coinView, ViewPager2 pager) {
        this.coverView = coverView;
        this.indicatorView = indicatorView;
        this.coinView = coinView;
        this.pager = pager;
    }

    public static CoverPagerBinding bind(View view) {
        int id;
        // Lookups run indicator, coin view, pager; if both the indicator and the pager are absent,
        // the message names the indicator, because checking stops at the first gap.
        missingId:
        {
            IndicatorView indicatorView = (IndicatorView) ViewBindings.findChildViewById(view, R.id.indicator_view);
            if (indicatorView != null) {
                LiveUserCoinView coinView = (LiveUserCoinView) ViewBindings.findChildViewById(view, R.id.live_user_coin_view);
                if (coinView != null) {
                    ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.pager);
                    if (pager != null) {
                        // The inflated root itself is the CoverView, so getRoot and the coverView
                        // field refer to the same object.
                        return new CoverPagerBinding((CoverView) view, indicatorView, coinView, pager);
                    }
                    id = R.id.pager;
                    break missingId;
                }
                id = R.id.live_user_coin_view;
                break missingId;
            }
            id = R.id.indicator_view;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

  @Override
  public CoverView getRoot() {
    // Returns the root, which is the CoverView field, as ViewBinding requires.
    return coverView;
  }
}
