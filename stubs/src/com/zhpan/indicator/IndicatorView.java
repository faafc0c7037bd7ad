// Stand-in for zhpan indicator (com.zhpan.indicator, not served): a row of page sliders that marks
// the current page of a pager or list and follows its scrolling.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class IndicatorView extends View {
    /** Slide modes: the checked slider jumps, glides, or stretches like a worm between pages. */
    public static final int SLIDE_MODE_NORMAL = 0;
    public static final int SLIDE_MODE_SMOOTH = 2;
    public static final int SLIDE_MODE_WORM = 3;
    /** Indicator styles: circles, dashes, rounded bars. */
    public static final int STYLE_CIRCLE = 0;
    public static final int STYLE_DASH = 2;
    public static final int STYLE_ROUND_RECT = 4;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int normalColor = Color.parseColor("#8C18171C");
    private int checkedColor = Color.parseColor("#8C6C6D72");
    private float sliderWidth;
    private float sliderHeight;
    private float sliderGap;
    private int slideMode = SLIDE_MODE_NORMAL;
    private int indicatorStyle = STYLE_CIRCLE;
    private int pageSize;
    private int currentPosition;
    private float slideProgress;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        sliderWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        sliderHeight = sliderWidth;
        sliderGap = sliderWidth;
    }

    public void setSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
    }

    /** Width of one slider in pixels; the gap between sliders is the same. */
    public void setSliderWidth(int width) {
        sliderWidth = width;
        sliderGap = width;
    }

    public void setSliderHeight(int height) {
        sliderHeight = height;
    }

    public void setSliderGap(int gap) {
        sliderGap = gap;
    }

    public void setSlideMode(int mode) {
        slideMode = mode;
    }

    public void setIndicatorStyle(int style) {
        indicatorStyle = style;
    }

    public void setPageSize(int size) {
        pageSize = Math.max(0, size);
        if (currentPosition >= pageSize) {
            currentPosition = Math.max(0, pageSize - 1);
        }
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /** Marks the page at position (kept within the pages) as the current one. */
    public void setCurrentPosition(int position) {
        currentPosition = pageSize == 0 ? 0 : Math.max(0, Math.min(position, pageSize - 1));
        slideProgress = 0f;
        invalidate();
    }

    /** Applies the settings made before it. */
    public void notifyDataChanged() {
        setVisibility(pageSize > 1 ? VISIBLE : INVISIBLE);
        requestLayout();
        invalidate();
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageSize == 0) {
            return;
        }
        if (slideMode != SLIDE_MODE_NORMAL) {
            currentPosition = position % pageSize;
            slideProgress = currentPosition == pageSize - 1 ? 0f : positionOffset;
            invalidate();
        }
    }

    public void onPageSelected(int position) {
        if (pageSize == 0) {
            return;
        }
        currentPosition = position % pageSize;
        slideProgress = 0f;
        invalidate();
    }

    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(pageSize * sliderWidth + Math.max(0, pageSize - 1) * sliderGap)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(Math.max(sliderHeight, indicatorStyle == STYLE_CIRCLE ? sliderWidth : 0))
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageSize <= 1) {
            return;
        }
        float step = sliderWidth + sliderGap;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        paint.setColor(normalColor);
        for (int i = 0; i < pageSize; i++) {
            drawSlider(canvas, getPaddingLeft() + i * step, getPaddingLeft() + i * step + sliderWidth, centerY);
        }
        paint.setColor(checkedColor);
        float left = getPaddingLeft() + currentPosition * step;
        float right = left + sliderWidth;
        // Modes other than worm and smooth, such as the library's colour and scale modes, draw
        // here like the normal mode, so the checked slider only jumps between places.
        if (slideMode == SLIDE_MODE_WORM) {
            // The head runs ahead in the first half of the scroll and the tail catches up in the second.
            right += step * Math.min(1f, slideProgress * 2f);
            left += step * Math.max(0f, slideProgress * 2f - 1f);
        } else if (slideMode == SLIDE_MODE_SMOOTH) {
            left += step * slideProgress;
            right += step * slideProgress;
        }
        drawSlider(canvas, left, right, centerY);
    }

    private void drawSlider(Canvas canvas, float left, float right, float centerY) {
        float height = indicatorStyle == STYLE_CIRCLE ? sliderWidth : sliderHeight;
        rect.set(left, centerY - height / 2f, right, centerY + height / 2f);
        float radius = indicatorStyle == STYLE_DASH ? 0f : height / 2f;
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
