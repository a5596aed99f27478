/*
 * Sets each cell's offsets from its adapter position alone, assuming that every item takes exactly
 * one of spanCount columns.
 */
package com.velvinia.television.player.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a grid: columnSpace between columns, rowSpace between rows,
 * none at the outer edges, every cell keeping the same width.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int rowSpace;
    private final int columnSpace;

    public GridSpaceItemDecoration(int spanCount, int rowSpace, int columnSpace) {
        this.spanCount = spanCount;
        this.rowSpace = rowSpace;
        this.columnSpace = columnSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed has no adapter position (-1) and gets no offsets.
        if (position < 0) return;
        int column = position % spanCount;
        // Left and right are split so that every gap is columnSpace: with spanCount 3 and
        // columnSpace 30, the columns get left/right 0/20, 10/10 and 20/0.
        outRect.left = column * columnSpace / spanCount;
        outRect.right = columnSpace - (column + 1) * columnSpace / spanCount;
        // Only the first row has no top gap.
        if (position >= spanCount) outRect.top = rowSpace;
    }
}
