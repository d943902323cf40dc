/*
 * Supplies grid positions for layout animations on a RecyclerView, so a
 * GridLayoutAnimationController can stagger children by row and column. When a GridLayoutManager
 * and an adapter are both present, each child's row and column are computed from its index, the
 * item count and the span count. Otherwise the standard RecyclerView handling is used.
 */
package com.sytelor.wallpaperforgamers.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridRecyclerView extends RecyclerView {
    public GridRecyclerView(Context context) {
        super(context);
    }

    public GridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void attachLayoutAnimationParameters(View child, ViewGroup.LayoutParams params,
                                                   int index, int count) {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        // Only a grid manager has a span count to derive rows and columns from, so other managers
        // fall through to the default.
        if (getAdapter() != null && layoutManager instanceof GridLayoutManager) {
            GridLayoutAnimationController.AnimationParameters animationParams = (GridLayoutAnimationController.AnimationParameters) params.layoutAnimationParameters;

            // Set up the animation parameters if we haven't already
            if (animationParams == null){
                // Attached to the child's params, so later layout passes reuse the same object
                // instead of allocating a new one.
                animationParams = new GridLayoutAnimationController.AnimationParameters();
                params.layoutAnimationParameters = animationParams;
            }

            final int columns = ((GridLayoutManager) layoutManager).getSpanCount();
            animationParams.count = count;
            animationParams.index = index;
            animationParams.columnsCount = columns;
            // Rounded up, so a partial row is counted too. columns must be non-zero here.
            animationParams.rowsCount = (count + columns - 1) / columns;

            // Invert the index.
            final int invertedIndex = count - 1 - index;
            // Counting from the last child puts it at the bottom-right corner. Example with count
            // 7 and columns 3: rowsCount is 3; index 6 has invertedIndex 0, giving column 2, row
            // 2; index 1 has invertedIndex 5, giving column 0, row 1; index 0 has invertedIndex 6,
            // giving column 2, row 0, alone in the partial top row.
            animationParams.column = columns - 1 - (invertedIndex % columns);
            animationParams.row = animationParams.rowsCount - 1 - (invertedIndex / columns);
        } else {
            super.attachLayoutAnimationParameters(child, params, index, count);
        }
    }
}
