// Stand-in for zyyoona7 WheelDayView (com.zyyoona7.picker.ex, not served): a wheel of the days of
// one month, which follows the year and month it is given.
package com.zyyoona7.picker.ex;

import android.content.Context;
import android.util.AttributeSet;

import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WheelDayView extends WheelView<Integer> {
    private int year;
    private int month;

    public WheelDayView(Context context) {
        this(context, null);
    }

    public WheelDayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelDayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Calendar now = Calendar.getInstance();
        setYearAndMonth(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
        setSelectedDay(now.get(Calendar.DAY_OF_MONTH));
    }

    /** Lists the days of the month (1 to 12) of that year; the selected day is clamped to it. */
    public void setYearAndMonth(int year, int month) {
        if (this.year == year && this.month == month && getItemCount() > 0) {
            return;
        }
        int selected = getItemCount() == 0 ? 1 : getSelectedDay();
        this.year = year;
        this.month = month;
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<Integer> list = new ArrayList<>(days);
        for (int day = 1; day <= days; day++) {
            list.add(day);
        }
        setData(list);
        setSelectedDay(Math.min(selected, days));
    }

    public void setSelectedDay(int day) {
        setSelectedDay(day, false);
    }

    public void setSelectedDay(int day, boolean notify) {
        setSelectedItemPosition(Math.max(1, Math.min(getItemCount(), day)) - 1, notify);
    }

    public int getSelectedDay() {
        return getSelectedItemPosition() + 1;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }
}
