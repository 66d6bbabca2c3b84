/*
 * A RecyclerView whose rows slide left to reveal a delete button, and which reports row taps and
 * delete taps to two listeners. On ACTION_DOWN, onTouchEvent finds the row under the finger and
 * caches its ShouYinMainAdapter.EventHolder views. ACTION_MOVE drags that row's inner layout
 * sideways, and ACTION_UP starts a 200 ms Scroller animation to fully open or fully closed, which
 * computeScroll plays frame by frame. mDeleteBtnState links the two: touch code sets 1 (closing)
 * or 2 (opening), and computeScroll turns these into 0 (hidden) or 3 (shown) when the animation
 * ends. Vertical moves go to the RecyclerView for normal list scrolling.
 */
package com.example.moudle_shouye.Cash_Register_RecycleView_Adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ShouYinMainRecycleView extends RecyclerView {

    private static final String TAG = "SwipRecyclerview";
    private Context mContext;
    private VelocityTracker mVelocityTracker;
    private OnListItemClickListener mOnListItemClickListener;
    private Scroller mScroller;
    /**
     * Coordinates of the previous event, used to turn each move into a delta; updated at the end
     * of every handled event.
     */
    private int mLastX, mLastY;
    /**
     * List scroll offset taken at ACTION_DOWN; ACTION_UP compares it with the current offset to
     * tell a tap from a list scroll.
     */
    private int scrollY = 0;
    /**
     * Adapter position of the row touched at ACTION_DOWN; both the delete tap and the row tap
     * report this value.
     */
    private int mPosition;
    /**
     * Width of the touched row's delete view, which is also the largest horizontal scroll the row
     * may reach.
     */
    private int mMaxLength;
    private OnItemDeleteListener mListener;
    private TextView mDelete;
    /**
     * 0 hidden, 1 animating closed, 2 animating open, 3 fully shown; computeScroll moves 1 to 0
     * and 2 to 3.
     */
    private int mDeleteBtnState;
    //记录是否已开始item的滚动动画
    private boolean isStartScroll;
    //item滑动的时候拦截点击事件用
    private boolean isItemMoving;
    //本次手势是否由本列表的按下开始
    private boolean isTouchDown;
    /**
     * Inner layout of the touched row that is scrolled sideways; computeScroll also reads it, so
     * it must be set by a down before any animation runs.
     */
    private LinearLayout mItemLayout;

    public ShouYinMainRecycleView(Context context) {
        this(context, null);
    }

    public ShouYinMainRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShouYinMainRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mScroller = new Scroller(context, new LinearInterpolator());
        // One tracker is kept for the view's lifetime; onDetachedFromWindow recycles it and
        // onAttachedToWindow obtains a new one.
        mVelocityTracker = VelocityTracker.obtain();

    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {

        //将当前触摸事件加入到VelocityTracker中以供后续求值
        mVelocityTracker.addMovement(e);

        // Coordinates are truncated to whole pixels, so every delta below is an int.
        final int x = (int) e.getX();
        final int y = (int) e.getY();
        Log.d(TAG, "onTouchEvent: mask" + e.getActionMasked());

        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Cleared first, so a gesture rejected below leaves moves and up for this gesture
                // ignored.
                isTouchDown = false;

                // While the button is not hidden, returning false on down drops the rest of this
                // gesture. State 3 animates closed as state 1; states 1 and 2 wait for
                // their animation.
                if (mDeleteBtnState != 0) {

                    //删除按钮不处于隐藏状态，则不会执行按下事件
                    if (mDeleteBtnState == 3) {
                        //删除按钮已经显示出来了，将item缓慢滚动至隐藏删除的位置
                        mScroller.startScroll(mItemLayout.getScrollX(), 0, -mMaxLength, 0, 200);
                        isStartScroll = true;
                        invalidate();
                        mDeleteBtnState = 1;
                    }
                    return false;
                }

                //根据坐标获取Item
                View child = findChildViewUnder(x, y);
                Log.d(TAG, "onTouchEvent: " + child);
                if (child == null) {
                    return false;
                }

                // Snapshot used at ACTION_UP: if the list offset has not changed by then, the
                // gesture counts as a possible tap.
                scrollY = getScrollYDistance();
                //获取出Item对应的ViewHolder 进而获取出子View
                ShouYinMainAdapter.EventHolder eventHolder =
                        (ShouYinMainAdapter.EventHolder) getChildViewHolder(child);
                mItemLayout = eventHolder.ll_layout;
                mPosition = eventHolder.getAdapterPosition();
                mDelete = eventHolder.tv_delete;
                // Read on every down, because rows can differ and are recycled; with mMaxLength
                // 120 the row can scroll between 0 and 120.
                mMaxLength = mDelete.getWidth();
                isTouchDown = true;

                mDelete.setClickable(true);
                // The handler reads mPosition and mItemLayout when it is clicked, not when it is
                // created. It then snaps the row shut with scrollTo instead of animating it, and
                // setOnItemDeleteListener must have been called first.
                mDelete.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击删除按钮，删除对应的Item并弹回初始状态
                        Log.d(TAG, "onClick: mPosition= " + mPosition);
                        mListener.onDeleteClick(mPosition);
                        mItemLayout.scrollTo(0, 0);
                        mDeleteBtnState = 0;
                    }
                });
                break;
            case MotionEvent.ACTION_MOVE:
                // A gesture whose down went to a child (the list intercepted it later) has no row.
                if (!isTouchDown) break;
                // Last minus current, so a finger moving left gives a positive delta, which
                // scrolls the content left and exposes the delete view.
                int deltaX = mLastX - x;
                int deltaY = mLastY - y;
                int scrollX = mItemLayout.getScrollX();
                Log.d(TAG, "onTouchEvent: mLastX= " + mLastX +
                        " ,x=" + x +
                        " ,mLastY=" + mLastY +
                        " ,y=" + y +
                        " ,scrollX=" + scrollX + " ，" + "daxiao=" + (scrollX + deltaX));

                //判断是横向移动还是纵向移动
                if (Math.abs(deltaX) > Math.abs(deltaY)) {
                    isItemMoving = true;
                    // Proposed new scroll. With scrollX 50, deltaX 30 and width 120, the result is
                    // 80, so scrollBy(30) runs. With deltaX 90 it would be 140, so the row is
                    // clamped to 120.
                    int daxiao = scrollX + deltaX;
                    //向右移动，不动
                    if (daxiao <= 0) {
                        mItemLayout.scrollTo(0, 0);
                        // These early returns skip the common update at the end, so they store the
                        // coordinates themselves. Returning true without calling super keeps the
                        // list from scrolling during a horizontal drag.
                        mLastX = x;
                        mLastY = y;
                        return true;
                    } else if (daxiao >= mMaxLength) {//向左移动到最大，不再移动
                        mItemLayout.scrollTo(mMaxLength, 0);
                        mLastX = x;
                        mLastY = y;
                        return true;
                    }

                    //移动Item布局
                    mItemLayout.scrollBy(deltaX, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!isTouchDown) {
                    mVelocityTracker.clear();
                    break;
                }
                //计算1000ms内的滑动速度  获取当前的X,Y速度
                mVelocityTracker.computeCurrentVelocity(1000);
                float xVelocity = mVelocityTracker.getXVelocity();
                float yVelocity = mVelocityTracker.getYVelocity();
                int scrollXDistance = mItemLayout.getScrollX();
                int delta = 0;
                //手指抬起后根据滑动距离获得需要再次滑动的距离
                if (Math.abs(xVelocity) > 100 && Math.abs(xVelocity) > Math.abs(yVelocity)) {
                    //手动快速向左滑动
                    if (xVelocity <= -100) {
                        delta = mMaxLength - scrollXDistance;
                        mDeleteBtnState = 2;
                    } else if (xVelocity > 100) {
                        //手动快速向右滑动
                        delta = -scrollXDistance;
                        mDeleteBtnState = 1;
                    }
                } else {
                    // Without a fling, the half-width rule decides. With width 120, scrollX 60
                    // opens the row by a further 60, while scrollX 59 closes it by -59.
                    if (scrollXDistance >= mMaxLength / 2) {
                        //超过宽度一半，显示删除
                        delta = mMaxLength - scrollXDistance;
                        mDeleteBtnState = 2;
                    } else if (scrollXDistance >= mMaxLength / 2) {
                        delta = 0;
                    } else {
                        //未超过宽度一半，隐藏删除
                        delta = -scrollXDistance;
                        mDeleteBtnState = 1;
                    }
                }
                // Runs even when delta is 0. A tap on a closed row sets state 1, and computeScroll
                // resets it to 0 once this zero-length animation finishes.
                mScroller.startScroll(scrollXDistance, 0, delta, 0, 200);
                isStartScroll = true;
                invalidate();
                mVelocityTracker.clear();
                //当前未移动并且之前未移动时执行点击事件
                if (Math.abs(getScrollYDistance() - scrollY) <= 0 && !isItemMoving) {
                    mOnListItemClickListener.onListItemClick(mPosition);
                }
                isItemMoving = false;
                isTouchDown = false;
                Log.d(TAG, "onTouchEvent:ydistance " + getScrollYDistance());
                break;
        }
        Log.d(TAG, "onTouchEvent: " + x);
        mLastX = x;
        mLastY = y;
        // super still receives every event that reaches here, which is what scrolls the list
        // vertically.
        return super.onTouchEvent(e);
    }


    @Override
    public void computeScroll() {
        //重绘时更新item的滚动位置
        Log.d(TAG, "computeScroll: ");
        // Invoked during drawing. While the Scroller is running, each frame moves the row and
        // requests another frame.
        if (mScroller.computeScrollOffset()) {
            mItemLayout.scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        } else if (isStartScroll) {
            isStartScroll = false;
            if (mDeleteBtnState == 1) {
                mDeleteBtnState = 0;
            }
            if (mDeleteBtnState == 2) {
                mDeleteBtnState = 3;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mVelocityTracker.recycle();
        mVelocityTracker = null;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Needed when the view is reattached after onDetachedFromWindow; on the first attach, the
        // tracker from the constructor is kept.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
    }

    public void setOnItemDeleteListener(OnItemDeleteListener mListener) {
        this.mListener = mListener;
    }

    public interface OnItemDeleteListener {
        void onDeleteClick(int position);
    }


    public interface OnListItemClickListener {
        void onListItemClick(int position);
    }

    public void setOnListItemClickListener(OnListItemClickListener onListItemClickListener) {
        this.mOnListItemClickListener = onListItemClickListener;
    }

    /**
     * Estimates the list's vertical scroll as first visible position times that row's height,
     * minus its top. Position 3, height 100 and top -40 give 340. It requires a
     * LinearLayoutManager and at least one laid-out child, and it is accurate only when rows share
     * one height.
     */
    public int getScrollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        Log.d("TAG", "getScrollYDistance: " + position + "  " +
                firstVisiableChildView.getTop() + " " +
                firstVisiableChildView.getLeft() + " " +
                firstVisiableChildView.getRight() + " " +
                firstVisiableChildView.getBottom() + " " +
                firstVisiableChildView.getPaddingBottom() + " " +
                firstVisiableChildView.getPaddingLeft());
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }
}
