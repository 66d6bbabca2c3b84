/*
 * Extends RecyclerView so that a row can be dragged left to reveal its delete button, and so that
 * a tap on a row is reported as an item click. ACTION_DOWN finds the row under the finger and
 * caches its scrollable layout, delete view and position from DiaoBoCreatAdapter.ItemHolder.
 * ACTION_MOVE scrolls that layout sideways within the delete width. ACTION_UP or CANCEL starts a
 * Scroller that moves it fully open or closed. computeScroll drives that animation and settles
 * mDeleteBtnState when it ends, while events still reach RecyclerView so vertical scrolling works.
 */
package com.example.moudle_kucun.diaobo_adapter_recycleview;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DiaoBoCreatRecycleView extends RecyclerView {
    private static final String TAG = "SwipRecyclerview";
    /**
     * Row content that is scrolled sideways; it is taken from the holder on each ACTION_DOWN, so
     * MOVE and UP act on the row touched last.
     */
    private LinearLayout mItemLayout;
    /**
     * Previous touch coordinates, updated after each handled event so that ACTION_MOVE can compute
     * deltas between events.
     */
    private int mLastX;
    private int mLastY;
    //滑动距离的最大值
    private int mMaxLength;
    //滑动计算工具
    private Scroller mScroller;
    //手指拖动
    private VelocityTracker mVelocityTracker;
    //删除按钮
    private TextView mDelete;
    //删除点击事件
    private OnItemDeleteListener mListener;
    //打开关闭条目点击事件
    private OnListItemClickListener mOnListItemClickListener;
    //当前item的位置
    private int mPosition;
    /**
     * Set when ACTION_UP starts the settling animation, so that computeScroll moves states 1 and 2
     * to their final values only once that animation ends.
     */
    private boolean isStartScroll;

    /**
     * Becomes true once a mostly horizontal move happens in a gesture, which stops the item click
     * on ACTION_UP; it is reset at the end of each gesture.
     */
    private boolean isItemMoving;
    private int mDeleteBtnState;//0 已关闭 1正在关闭 2正在打开 3已打开
    private Context mContext;
    /**
     * Vertical list offset recorded at ACTION_DOWN; if it is unchanged at ACTION_UP, the gesture
     * counts as a tap.
     */
    private int scrollY = 0;

    public DiaoBoCreatRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        //实例化
        mScroller = new Scroller(context, new LinearInterpolator());
        mVelocityTracker = VelocityTracker.obtain();
    }

    public DiaoBoCreatRecycleView(Context context) {
        this(context, null);
    }

    public DiaoBoCreatRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        mVelocityTracker.addMovement(e);
        //坐标
        int x = (int) e.getX();
        int y = (int) e.getY();
        Log.d(TAG, "onTouchEvent: mask" + e.getActionMasked());
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // While a row is open or animating, a new press only deals with that state and
                // returns false, so this gesture neither drags nor clicks a row.
                if (mDeleteBtnState != 0) {
                    switch (mDeleteBtnState) {
                        case 3://关闭删除按钮
                            //关闭删除按钮
                            mScroller.startScroll(mItemLayout.getScrollX(), 0, -mMaxLength, 0, 200);
                            invalidate();
                            mDeleteBtnState = 0;

                            break;
                        case 1://正在关闭过程 不拦截
                        case 2://正在打开过程 不拦截
                        default:
                            break;
                    }
                    return false;
                }
                View viewUnder = findChildViewUnder(x, y);
                Log.d(TAG, "onTouchEvent: " + viewUnder);
                // Presses outside any row are ignored.
                if (viewUnder == null) {
                    return false;
                }
                scrollY = getScrollYDistance();
                // The cast requires the adapter to be DiaoBoCreatAdapter.
                DiaoBoCreatAdapter.ItemHolder holder = (DiaoBoCreatAdapter.ItemHolder) getChildViewHolder(viewUnder);
                mItemLayout = holder.ll_layout;
                mPosition = holder.getAdapterPosition();
                mDelete = holder.tv_delete;
                // The drag is capped at the delete view's measured width, so a row whose delete
                // view has zero width cannot be swiped open.
                mMaxLength = mDelete.getWidth();
                mDelete.setClickable(true);
                // The listener is replaced on every press; it reports mPosition, the row pressed
                // last, then snaps that row closed without animation.
                mDelete.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d(TAG, "onClick: mPosition= " + mPosition);
                        mListener.onDeleteClick(mPosition);
                        mItemLayout.scrollTo(0, 0);
                        mDeleteBtnState = 0;
                    }
                });
                break;
            case MotionEvent.ACTION_MOVE:
                // dx is positive when the finger moves left. For example, mLastX 300, x 280 and
                // scrollX 50 give dx 20 and da 70. With mMaxLength 120 the row scrolls by 20,
                // while a da of 130 would clamp it at 120.
                int dx = mLastX - x;//向右滑动+ 向左滑动-
                int dy = mLastY - y;//向下滑动k+ 向上滑动-
                int scrollX = mItemLayout.getScrollX();
                int da = scrollX + dx;
                Log.d(TAG, "onTouchEvent: mLastX= " + mLastX + " ,x=" + x + " ,mLastY=" + mLastY + " ,y=" + y + " ,"
                        + "scrollX=" + scrollX + " ，daxiao=" + da);
                // Only moves that are more horizontal than vertical drag the row; returning true
                // at either limit skips RecyclerView's own handling of that event.
                if (Math.abs(dx) > Math.abs(dy)) {
                    isItemMoving = true;
                    if (da <= 0) {
                        mItemLayout.scrollTo(0, 0);
                        //自己处理
                        return true;
                    } else if (da >= mMaxLength) {
                        //最大值
                        mItemLayout.scrollTo(mMaxLength, 0);
                        return true;
                    }
                    mItemLayout.scrollBy(dx, 0);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Velocity is in pixels per second; a negative x velocity means the finger moved
                // left.
                mVelocityTracker.computeCurrentVelocity(1000);
                float xV = mVelocityTracker.getXVelocity();
                float yV = mVelocityTracker.getYVelocity();
                int scrollX1 = mItemLayout.getScrollX();//已经滚动了的距离
                int newsDx = 0;
                // A fast, mainly horizontal fling decides by its direction; otherwise the row
                // snaps according to how far it is open.
                if (Math.abs(xV) > 100 && Math.abs(xV) > Math.abs(yV)) {
                    //有效滑动
                    if (xV <= -100) {
                        //打开
                        newsDx = mMaxLength - scrollX1;
                        mDeleteBtnState = 2;
                    } else if (xV > 100) {
                        //关闭
                        newsDx = -scrollX1;
                        mDeleteBtnState = 1;
                    }
                } else {
                    //判断最终的移动距离
                    if (scrollX1 >= mMaxLength / 2) {
                        //打开
                        newsDx = mMaxLength - scrollX1;
                        mDeleteBtnState = 2;
                    } else if (scrollX1 < mMaxLength / 2 && scrollX1 >= mMaxLength / 2) {
                        newsDx = 0;
                    } else {
                        //关闭
                        newsDx = -scrollX1;
                        mDeleteBtnState = 1;
                    }
                }
                //滑到最终位置
                mScroller.startScroll(scrollX1, 0, newsDx, 0, 200);
                isStartScroll = true;
                invalidate();
                // Clearing keeps one gesture's velocities out of the next.
                mVelocityTracker.clear();
                // A tap is an ACTION_UP with no vertical list scroll since ACTION_DOWN and no
                // horizontal drag; the click listener is called without a null check, so it has to
                // be set first.
                if (e.getAction() == MotionEvent.ACTION_UP && Math.abs(getScrollYDistance() - scrollY) <= 0) {
                    if (!isItemMoving) {
                        //相当于点击
                        mOnListItemClickListener.onListItemClick(mPosition);
                    }
                }
                isItemMoving = false;
                Log.d(TAG, "onTouchEvent:ydistance " + getScrollYDistance());
                break;
        }
        Log.d(TAG, "onTouchEvent: " + x);
        mLastX = x;
        mLastY = y;
        // Passing every event on lets RecyclerView scroll and fling vertically as usual.
        return super.onTouchEvent(e);
    }

    @Override
    public void computeScroll() {
        Log.d(TAG, "computeScroll: ");
        if (mScroller.computeScrollOffset()) {
            //返回true动画没有执行完
            //view:滚动位置
            mItemLayout.scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        } else {
            //全部执行完
            if (isStartScroll) {
                isStartScroll = false;
                if (mDeleteBtnState == 1) {
                    //关闭
                    mDeleteBtnState = 0;
                }
                if (mDeleteBtnState == 2) {
                    mDeleteBtnState = 3;
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onDetachedFromWindow recycles the tracker and sets it to null, so a view attached again
        // needs a new one.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // This releases the tracker; it is obtained again when the view is attached.
        mVelocityTracker.recycle();
        mVelocityTracker = null;
        super.onDetachedFromWindow();
    }

    /**
     * 设置删除按钮点击事件监听
     *
     * @param l 监听
     */
    public void setOnItemDeleteListener(OnItemDeleteListener l) {
        this.mListener = l;
    }


    public void setOnListItemClickListener(OnListItemClickListener onListItemClickListener) {
        this.mOnListItemClickListener = onListItemClickListener;
    }

    public interface OnItemDeleteListener {
        /**
         * 删除回调方法
         *
         * @param position  position
         */
        void onDeleteClick(int position);
    }

    public interface OnListItemClickListener {
        /**
         * 条目点击
         *
         * @param position  position
         */
        void onListItemClick(int position);
    }

    /**
     * 垂直方向上 已经滚动的距离
     */
    public int getScrollYDistance() {
        // The cast throws ClassCastException unless the layout manager is a LinearLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        Log.d("TAG", "getScrollYDistance: " + position + "  " + firstVisiableChildView.getTop() + " " + firstVisiableChildView.getLeft() + " " + firstVisiableChildView.getRight() + " " + firstVisiableChildView.getBottom() + " " + firstVisiableChildView.getPaddingBottom() + " " + firstVisiableChildView.getPaddingLeft());
        // Estimates the offset on the assumption that every row is as tall as the first visible
        // one. For example, position 3, height 100 and top -40 give 340.
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }
}
