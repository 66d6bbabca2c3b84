/*
 * A RelativeLayout that lets the user drag any direct FrameLayout child freely, using a
 * ViewDragHelper. onInterceptTouchEvent asks the helper whether to take over the gesture, and
 * onTouchEvent feeds every event to it, so the helper moves the captured child as the finger
 * moves.
 */
package com.example.lib_ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

public class DragLayout extends RelativeLayout {

    /**
     * Created in a field initializer, which runs after the superclass constructor, so the layout
     * already exists when the helper binds to it.
     */
    private ViewDragHelper viewDragHelper=ViewDragHelper.create(this, new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // Only FrameLayout children can be picked up; any other child stays where it is.
            if (child instanceof FrameLayout) {
                return true;
            }
            return false;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // Returning the proposed position unchanged sets no bounds, so a child can be dragged
            // past the layout's edges on either axis.
            return left;
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return top;
        }

        @Override
        public int getViewHorizontalDragRange( View child) {
            // Any value above zero lets the helper claim a drag on this axis while intercepting;
            // the number is not used for clamping here.
            return 100;
        }

        @Override
        public int getViewVerticalDragRange( View child) {
            return 100;
        }
    });
    public DragLayout(Context context) {
        this(context,null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public DragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 决定我们的ViewDragHelper是否拦截此事件
     * @param ev
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return viewDragHelper.shouldInterceptTouchEvent(ev);
    }

    /**
     * 配合ViewDragHelper将真正的处理操作传递给ViewDragHelper
     * @param event
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        viewDragHelper.processTouchEvent(event);

        // Returning true keeps this layout receiving the rest of the gesture after the down event,
        // which the helper needs in order to track the drag.
        return true;

    }
}
