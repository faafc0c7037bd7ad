/*
 * Handles a click on one entry of a PayMethodView's method list: it drops rapid repeat clicks,
 * animates the entry's background, then reports the chosen method and its index to the view's
 * select listener.
 */
package com.lib.mine.widget;

import kotlin.jvm.functions.Function2;
import android.os.SystemClock;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;


import com.lib.common.kotlin_ext.UiHelpersKt;


import handlers.PredicateWrapper;

import java.util.List;

public final class PayMethodClickListener implements View.OnClickListener {
    public final int bgColor;
    public final List extras;
    public final int index;
    public final List payMethods;
    public final PayMethodView payMethodView;
    public final View view;

    public PayMethodClickListener(ImageView imageView, PayMethodView payMethodView, int bgColor, int index, List list, List list2) {
        view = imageView;
        this.payMethodView = payMethodView;
        this.bgColor = bgColor;
        this.index = index;
        payMethods = list;
        extras = list2;
    }

    @Override
    public final void onClick(View clicked) {
        long newClickTime = SystemClock.uptimeMillis();
        // The debounce uses the stored view's tag timestamp, not the clicked view's: with the last
        // accepted click at 1000 ms, one at 1400 ms is dropped (400 is not over 500) and one at
        // 1600 ms passes. Checkable views skip the check.
        if ((newClickTime - UiHelpersKt.getTagTimestamp(view)) > 500L || (view instanceof Checkable)) {
            UiHelpersKt.setTagTimestamp(view, newClickTime);
            payMethodView.viewSmoothBg(bgColor, index, new PredicateWrapper(payMethodView, 3, payMethods, extras));
            Function2<Object, Object, Object> onSelect = payMethodView.getOnPayMethodSelect();
            if (onSelect != null) {
                // index must be inside payMethods, or get throws IndexOutOfBoundsException.
                onSelect.invoke(payMethods.get(index), index);
            }
        }
    }
}
