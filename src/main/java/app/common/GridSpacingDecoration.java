/*
 * Computes per-item offsets for a RecyclerView grid so that first-row items get no top gap, first
 * and last columns get no outer side gap, and the horizontal spacing is spread among the columns.
 */
package app.common;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid spacing decoration.
 */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    /** spacing */
    public final int spacing;
    /** span count */
    public final int spanCount;

    public GridSpacingDecoration(final int spacing, final int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        final float es = parent.getWidth(); // 父容器视觉上的整个宽度
        final float totalSpacing = (float) spacing * (spanCount - 1);

        // itemW minus itemH is each column's share of the total spacing: with spacing 10,
        // spanCount 3 and width 300, itemW is 100, itemH is 93 (280 / 3, truncated) and
        // itemSpanSize is 7.
        final int itemW = parent.getWidth() / spanCount;
        final int itemH = (int) ((es - totalSpacing) / spanCount);

        final int itemSpanSize = itemW - itemH; // 每格分摊的边距差

        final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        final int position = layoutParams.getViewAdapterPosition(); // 获取在父容器中索引

        if (position < spanCount) { // 根据row是否为第一个，决定top的spacing
            outRect.top = 0;
        } else {
            outRect.top = spacing;
        }
        // With spanCount 1 every position lands here and itemSpanSize is 0, so items get no side
        // offsets.
        if (position % spanCount == 0) { // 根据 col是否为第一个，决定是否为left填充边距。
            outRect.left = 0;
            outRect.right = itemSpanSize;
        } else if ((position + 1) % spanCount == 0) { // 根据最后一个决定是否有left填充边距
            outRect.right = 0;
            outRect.left = itemSpanSize;
        } else {
            // Column k gets k shares of spacing - itemSpanSize on the left and the rest of
            // itemSpanSize on the right.
            outRect.left = position % spanCount * (spacing - itemSpanSize);
            // For position 1 in the example, left is 1 * (10 - 7) = 3, so right is 7 - 3 = 4.
            outRect.right = itemSpanSize - outRect.left; // 右边距
        }
        outRect.bottom = 0;
    }
}
