// Stand-in for zyyoona7 WheelYearView (com.zyyoona7.picker.ex, not served): a wheel of years.
package com.zyyoona7.picker.ex;

import android.content.Context;
import android.util.AttributeSet;

import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WheelYearView extends WheelView<Integer> {
    private int startYear;
    private int endYear;

    public WheelYearView(Context context) {
        this(context, null);
    }

    public WheelYearView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelYearView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        setYearRange(1900, thisYear);
        setSelectedYear(thisYear);
    }

    /** Lists the years from start to end, both included; the selected year is kept when still listed. */
    public void setYearRange(int start, int end) {
        int selected = getSelectedYear();
        startYear = Math.min(start, end);
        endYear = Math.max(start, end);
        List<Integer> years = new ArrayList<>();
        for (int year = startYear; year <= endYear; year++) {
            years.add(year);
        }
        setData(years);
        setSelectedYear(selected);
    }

    public void setSelectedYear(int year) {
        setSelectedYear(year, false);
    }

    public void setSelectedYear(int year, boolean notify) {
        if (getItemCount() == 0) {
            return;
        }
        setSelectedItemPosition(Math.max(startYear, Math.min(endYear, year)) - startYear, notify);
    }

    public int getSelectedYear() {
        Integer year = getSelectedItemData();
        return year == null ? Calendar.getInstance().get(Calendar.YEAR) : year;
    }
}
