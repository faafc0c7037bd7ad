// Stand-in for zhpan bannerview (com.zhpan.bannerview, not served): a banner that pages through
// its pages with a ViewPager2. Only the members the app calls are here.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.IndicatorView;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T> extends RelativeLayout {
    private final ViewPager2 viewPager;
    private BaseBannerAdapter<T> adapter;
    /** The indicator outside the banner that follows its pages; the settings below go to it. */
    private IndicatorView indicatorView;
    private int indicatorVisibility = VISIBLE;
    private int indicatorSlideMode = IndicatorView.SLIDE_MODE_NORMAL;
    private int indicatorGravity;
    private boolean indicatorColorsSet;
    private int indicatorNormalColor;
    private int indicatorCheckedColor;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (indicatorView != null) {
                    indicatorView.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (indicatorView != null) {
                    indicatorView.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (indicatorView != null) {
                    indicatorView.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /**
     * Pages here never turn by themselves and never wrap around, unlike the library's
     * BannerViewPager, which auto-plays and loops by default.
     */
    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
        return this;
    }

    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        indicatorVisibility = visibility;
        applyIndicatorSettings();
        return this;
    }

    public BannerViewPager<T> setIndicatorSlideMode(int slideMode) {
        indicatorSlideMode = slideMode;
        applyIndicatorSettings();
        return this;
    }

    /** Where a built-in indicator would sit; an indicator set by setIndicatorView keeps its own place. */
    public BannerViewPager<T> setIndicatorGravity(int gravity) {
        indicatorGravity = gravity;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        indicatorColorsSet = true;
        indicatorNormalColor = normalColor;
        indicatorCheckedColor = checkedColor;
        applyIndicatorSettings();
        return this;
    }

    public BannerViewPager<T> setIndicatorView(IndicatorView indicatorView) {
        this.indicatorView = indicatorView;
        applyIndicatorSettings();
        return this;
    }

    /** Shows the pages of data through the adapter set before, and sizes the indicator to them. */
    public void create(List<T> data) {
        if (adapter == null) {
            throw new IllegalStateException("You must set adapter for BannerViewPager");
        }
        adapter.setData(data == null ? new ArrayList<>() : new ArrayList<>(data));
        if (indicatorView != null) {
            indicatorView.setPageSize(adapter.getItemCount());
            applyIndicatorSettings();
            indicatorView.onPageSelected(viewPager.getCurrentItem());
        }
    }

    private void applyIndicatorSettings() {
        // With no indicator set, this stub shows none, whereas the library draws a built-in
        // indicator inside the banner at the set gravity.
        if (indicatorView == null) {
            return;
        }
        indicatorView.setSlideMode(indicatorSlideMode);
        if (indicatorColorsSet) {
            indicatorView.setSliderColor(indicatorNormalColor, indicatorCheckedColor);
        }
        indicatorView.notifyDataChanged();
        if (indicatorVisibility != VISIBLE) {
            indicatorView.setVisibility(indicatorVisibility);
        }
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
    }
}
