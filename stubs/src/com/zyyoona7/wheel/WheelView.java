// Stand-in for zyyoona7 WheelView (com.zyyoona7.wheel, not served): a vertical wheel that lists
// items, scrolls and flings with touch, snaps to the item under the centre line and reports the
// selected item.
package com.zyyoona7.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

public class WheelView<T> extends View {

    /** How the divider lines are drawn (the library's WheelUtils maps its attribute values to these). */
    public enum DividerType { FILL, WRAP, WRAP_ALL }

    /** The side a curved wheel bends towards. */
    public enum CurvedArcDirection { LEFT, CENTER, RIGHT }

    /** Told when scrolling settles on an item. */
    public interface OnItemSelectedListener<T> {
        void onItemSelected(WheelView<T> wheelView, T data, int position);
    }

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;

    private List<T> data = new ArrayList<>();
    private int visibleItems = 5;
    private float lineSpacing;
    private int normalTextColor = Color.GRAY;
    private int selectedTextColor = Color.BLACK;
    private boolean showDivider;
    private float dividerHeight;
    private int dividerColor = Color.LTGRAY;
    private boolean cyclic;
    private float textBoundaryMargin;
    private int selectedPosition;
    private OnItemSelectedListener<T> listener;

    /** Scroll offset in pixels; item i sits at the centre when scrollOffset == i * itemHeight. */
    private int scrollOffset;
    private float lastY;
    private float downY;
    private boolean dragging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        lineSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        dividerHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
    }

    // ---- data and selection ----

    public void setData(List<T> items) {
        data = items == null ? new ArrayList<T>() : new ArrayList<>(items);
        selectedPosition = clampPosition(selectedPosition);
        scroller.forceFinished(true);
        scrollOffset = selectedPosition * itemHeight();
        requestLayout();
        invalidate();
    }

    public List<T> getData() {
        return data;
    }

    public int getItemCount() {
        return data.size();
    }

    public T getItemData(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    public T getSelectedItemData() {
        return getItemData(selectedPosition);
    }

    public void setSelectedItemPosition(int position) {
        setSelectedItemPosition(position, false);
    }

    /** Moves to an item; the listener hears of it only when notify is true. */
    public void setSelectedItemPosition(int position, boolean notify) {
        if (data.isEmpty()) {
            return;
        }
        scroller.forceFinished(true);
        selectedPosition = clampPosition(position);
        scrollOffset = selectedPosition * itemHeight();
        invalidate();
        if (notify) {
            notifySelected();
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    // ---- looks ----

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count | 1); // an odd count keeps one item on the centre line
        requestLayout();
    }

    public void setTextSize(float sizeSp) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp, getResources().getDisplayMetrics()));
        scrollOffset = selectedPosition * itemHeight();
        requestLayout();
    }

    public void setNormalItemTextColor(int color) {
        normalTextColor = color;
        invalidate();
    }

    public void setSelectedItemTextColor(int color) {
        selectedTextColor = color;
        invalidate();
    }

    public void setLineSpacing(float spacingDp) {
        lineSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacingDp, getResources().getDisplayMetrics());
        scrollOffset = selectedPosition * itemHeight();
        requestLayout();
    }

    public void setShowDivider(boolean show) {
        showDivider = show;
        invalidate();
    }

    public void setDividerHeight(float heightDp) {
        dividerHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp, getResources().getDisplayMetrics());
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    /** Space kept between the text and the left and right edges, in dp. */
    public void setTextBoundaryMargin(float marginDp) {
        textBoundaryMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginDp, getResources().getDisplayMetrics());
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    /** The text drawn for an item; subclasses may format it. */
    protected String formatItem(T item) {
        return String.valueOf(item);
    }

    // ---- layout and drawing ----

    private int itemHeight() {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        return Math.max(1, (int) Math.ceil(metrics.descent - metrics.ascent + lineSpacing));
    }

    private int clampPosition(int position) {
        if (data.isEmpty()) {
            return 0;
        }
        if (cyclic) {
            int n = data.size();
            return ((position % n) + n) % n;
        }
        return Math.max(0, Math.min(position, data.size() - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxText = 0;
        for (T item : data) {
            maxText = Math.max(maxText, (int) Math.ceil(textPaint.measureText(formatItem(item))));
        }
        int wantedWidth = maxText + (int) (2 * textBoundaryMargin) + getPaddingLeft() + getPaddingRight();
        int wantedHeight = itemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) {
            return;
        }
        int itemHeight = itemHeight();
        float centerX = (getPaddingLeft() + getWidth() - getPaddingRight()) / 2f;
        float centerY = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f;
        int first = Math.floorDiv(scrollOffset, itemHeight) - visibleItems / 2 - 1;
        int last = first + visibleItems + 2;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baselineShift = -(metrics.ascent + metrics.descent) / 2f;
        // Items are always drawn flat here, with colour and fading alpha only; the library's wheel
        // can also be drawn curved in 3D, which this stub never does.
        for (int i = first; i <= last; i++) {
            int index = i;
            if (cyclic) {
                index = clampPosition(i);
            } else if (i < 0 || i >= data.size()) {
                continue;
            }
            float y = centerY + (i * itemHeight - scrollOffset);
            float distance = Math.abs(y - centerY);
            if (distance > (visibleItems / 2f + 0.5f) * itemHeight) {
                continue;
            }
            boolean selected = distance < itemHeight / 2f;
            textPaint.setColor(selected ? selectedTextColor : normalTextColor);
            // Items fade towards the edges of the wheel.
            float fade = 1f - Math.min(1f, distance / ((visibleItems / 2f + 0.5f) * itemHeight));
            textPaint.setAlpha(selected ? 255 : (int) (80 + 175 * fade));
            canvas.drawText(formatItem(data.get(index)), centerX, y + baselineShift, textPaint);
        }
        if (showDivider) {
            dividerPaint.setColor(dividerColor);
            dividerPaint.setStrokeWidth(dividerHeight);
            float top = centerY - itemHeight / 2f;
            float bottom = centerY + itemHeight / 2f;
            canvas.drawLine(getPaddingLeft(), top, getWidth() - getPaddingRight(), top, dividerPaint);
            canvas.drawLine(getPaddingLeft(), bottom, getWidth() - getPaddingRight(), bottom, dividerPaint);
        }
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                scroller.forceFinished(true);
                lastY = downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float y = event.getY();
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    scrollBy((int) (lastY - y));
                    lastY = y;
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                if (!dragging) {
                    // A tap on an item above or below the centre moves it to the centre.
                    float centerY = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f;
                    int steps = Math.round((event.getY() - centerY) / itemHeight());
                    smoothScrollTo(Math.round(scrollOffset / (float) itemHeight()) + steps);
                } else {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float velocity = velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        fling((int) -velocity);
                    } else {
                        smoothScrollTo(Math.round(scrollOffset / (float) itemHeight()));
                    }
                }
                recycleTracker();
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                smoothScrollTo(Math.round(scrollOffset / (float) itemHeight()));
                recycleTracker();
                return true;
            default:
                return true;
        }
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private int minOffset() {
        return cyclic ? Integer.MIN_VALUE / 2 : 0;
    }

    private int maxOffset() {
        return cyclic ? Integer.MAX_VALUE / 2 : (data.size() - 1) * itemHeight();
    }

    private void scrollBy(int dy) {
        scrollOffset = Math.max(minOffset(), Math.min(maxOffset(), scrollOffset + dy));
        invalidate();
    }

    private void fling(int velocityY) {
        int itemHeight = itemHeight();
        scroller.fling(0, scrollOffset, 0, velocityY, 0, 0, minOffset(), maxOffset());
        // End the fling exactly on an item.
        int end = Math.round(scroller.getFinalY() / (float) itemHeight) * itemHeight;
        scroller.setFinalY(Math.max(minOffset(), Math.min(maxOffset(), end)));
        postInvalidateOnAnimation();
    }

    private void smoothScrollTo(int position) {
        if (!cyclic) {
            position = Math.max(0, Math.min(position, data.size() - 1));
        }
        int target = position * itemHeight();
        scroller.startScroll(0, scrollOffset, 0, target - scrollOffset, 250);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.getCurrY();
            postInvalidateOnAnimation();
            if (scroller.isFinished()) {
                settle();
            }
        } else if (!dragging && scrollOffset % itemHeight() != 0 && velocityTracker == null) {
            smoothScrollTo(Math.round(scrollOffset / (float) itemHeight()));
        }
    }

    private void settle() {
        int itemHeight = itemHeight();
        int position = Math.round(scrollOffset / (float) itemHeight);
        scrollOffset = position * itemHeight;
        int newPosition = clampPosition(position);
        if (cyclic) {
            // Keep the offset small so a long session never drifts towards the bounds.
            scrollOffset = newPosition * itemHeight;
        }
        invalidate();
        if (newPosition != selectedPosition) {
            selectedPosition = newPosition;
            notifySelected();
        }
    }

    private void notifySelected() {
        if (listener != null && !data.isEmpty()) {
            listener.onItemSelected(this, data.get(selectedPosition), selectedPosition);
        }
    }
}
