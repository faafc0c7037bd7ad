/*
 * Pager title view that, on top of the parent's color transition, grows to full size and turns
 * bold as its tab is entered, and shrinks toward mMinScale and stops being bold as it is left.
 */
package com.lib.im.widget.tablayout;

import android.content.Context;

import com.lib.common.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    /**
     * Scale of a fully unselected title; 1.0 is the scale of a fully selected one.
     */
    private float mMinScale = 0.75F;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Example: with mMinScale 0.75 and enterPercent 0.4, the scale is 0.75 + 0.25 * 0.4 =
        // 0.85; at 1.0 it reaches full size.
        this.setScaleX(this.mMinScale + (1.0F - this.mMinScale) * enterPercent);
        this.setScaleY(this.mMinScale + (1.0F - this.mMinScale) * enterPercent);
        // Bold is set at any entering progress, not only once the tab is fully selected.
        this.setTextBold(true);
    }

    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Example: with mMinScale 0.75 and leavePercent 0.4, the scale is 1 - 0.25 * 0.4 = 0.9; at
        // 1.0 it reaches 0.75.
        this.setScaleX(1.0F + (this.mMinScale - 1.0F) * leavePercent);
        this.setScaleY(1.0F + (this.mMinScale - 1.0F) * leavePercent);
        this.setTextBold(false);
    }

    public float getMinScale() {
        return this.mMinScale;
    }

    /**
     * There is no range check: a value above 1 makes a leaving title grow. The new value applies
     * from the next onEnter or onLeave call.
     */
    public void setMinScale(float minScale) {
        this.mMinScale = minScale;
    }
}
