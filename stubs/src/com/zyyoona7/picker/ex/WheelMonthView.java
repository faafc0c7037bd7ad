// Stand-in for zyyoona7 WheelMonthView (com.zyyoona7.picker.ex, not served): a wheel of months 1 to 12.
package com.zyyoona7.picker.ex;

import android.content.Context;
import android.util.AttributeSet;

import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WheelMonthView extends WheelView<Integer> {

    public WheelMonthView(Context context) {
        this(context, null);
    }

    public WheelMonthView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelMonthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        List<Integer> months = new ArrayList<>();
        for (int month = 1; month <= 12; month++) {
            months.add(month);
        }
        setData(months);
        setSelectedMonth(Calendar.getInstance().get(Calendar.MONTH) + 1);
    }

    /** month runs from 1 to 12. */
    public void setSelectedMonth(int month) {
        setSelectedMonth(month, false);
    }

    public void setSelectedMonth(int month, boolean notify) {
        setSelectedItemPosition(Math.max(1, Math.min(12, month)) - 1, notify);
    }

    public int getSelectedMonth() {
        return getSelectedItemPosition() + 1;
    }
}
