/*
 * Places every adapter item left to right inside the padding, starting a new row when the next
 * item would cross the right edge. Each row is as tall as its tallest item. onLayoutChildren
 * rebuilds all children from position 0 on every pass, and auto-measure lets the RecyclerView take
 * its height from that layout.
 */
package com.obvidex.lib_base.tools;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 自动换行的 RecyclerView 布局：子项从左到右排，一行放不下就换到下一行。
 * 高度随内容自动测量，不滚动。
 */
public class AutoLineFeedLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scraps every attached view so the loop below can lay out all items from scratch.
        detachAndScrapAttachedViews(recycler);
        int lineWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int left = 0;
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            //放不下就换行
            if (left > 0 && left + width > lineWidth) {
                top += lineHeight;
                left = 0;
                lineHeight = 0;
            }
            layoutDecoratedWithMargins(view, getPaddingLeft() + left, top, getPaddingLeft() + left + width, top + height);
            left += width;
            lineHeight = Math.max(lineHeight, height);
        }
    }
}
