/*
 * A RecyclerView that lets one row at a time be dragged left to uncover a delete button, and that
 * turns a plain tap on a row into an item-click callback. On ACTION_DOWN it captures the touched
 * row's ItemHolder, its ll_layout and the width of its tv_delete, and ACTION_MOVE scrolls that
 * layout horizontally between 0 and that width. ACTION_UP or ACTION_CANCEL starts a Scroller
 * animation toward fully open or fully closed. computeScroll steps the animation on each draw and,
 * when it ends, moves mDeleteBtnState to its resting value. Both listeners must be set before the
 * user touches a row, and the layout manager must be a LinearLayoutManager.
 */
package com.example.moudle_kucun.CaiGouAdapter;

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

public class CaiGouCartRecycleView extends RecyclerView {
    //定义局部私有静态字符常量
    private static final String TAG = "SwipRecyclerview";
    private Context mContext;
    /**
     * Adapter position of the row picked up on the last ACTION_DOWN in the closed state; both the
     * delete callback and the item-click callback report it.
     */
    private int mPosition;
    //当前布局对象
    private LinearLayout mItemLayout;
    //滚动对象
    private Scroller mScroller;
    //速度检测对象
    private VelocityTracker mVelocityTracker;
    //上次x坐标
    private int mLastX;
    //上次y坐标
    private int mLastY;
    //是否处于删除状态
    private int mDeleteBtnState;
    //按钮长度
    private int mMaxLength;
    /**
     * Set when a settle animation starts, so computeScroll applies the state change once when the
     * Scroller finishes and not on every later draw.
     */
    private boolean isStartScroll;
    private TextView mDelete;
    /**
     * Vertical list offset taken on ACTION_DOWN and compared on ACTION_UP to tell a tap from a
     * list scroll.
     */
    private int scrollY=0;

    private OnItemDeleteListener mListener;
    public  interface OnItemDeleteListener{
        void onDeleteClick(int position);

    }
    //定义一个List条目点击事件的监听接口
    private OnListItemClickListener mOnListItemClickListener;
    //定义一个用于点击List条目的监听接口
    public interface OnListItemClickListener {
        void onListItemClick(int position);
    }



    public CaiGouCartRecycleView(Context context) {
        this (context, null);
    }

    public CaiGouCartRecycleView(Context context, AttributeSet attrs) {
        this (context, attrs, 0);
    }

    public CaiGouCartRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super (context, attrs, defStyleAttr);
        mContext = context;
        // The linear interpolator makes the settle animation move at constant speed.
        mScroller = new Scroller (context, new LinearInterpolator ());
        // Obtained here and again on the first touch after a reattach; recycled in onDetachedFromWindow.
        mVelocityTracker = VelocityTracker.obtain ();
    }


    /**
     * 记录当前是否出于滑动状态
     */
    private boolean isItemMoving;


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //这一个addMotion用于记录我们event事件点集合
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain ();
        }
        mVelocityTracker.addMovement (event);
        int x = (int) event.getX ();
        int y = (int) event.getY ();
        Log.d (TAG, "onTouchEvent: mask" + event.getActionMasked ());
        switch (event.getAction ()) {
            case MotionEvent.ACTION_DOWN:
                //根据当前滚动状态判断
                //正常状态
                if (mDeleteBtnState == 0) {
                    //判断是项哪一个列表项
                    View view = findChildViewUnder (x, y);
                    Log.d (TAG, "onTouchEvent: " + view);
                    // Returning false for ACTION_DOWN tells the framework this view does not want
                    // the gesture, so a touch on empty space gets no MOVE or UP here.
                    if (view == null) {
                        return false;
                    }
                    scrollY = getScrollYDistance ();
                    //刷新新的scrollY的位置
                    CaiGouCartAdapter.ItemHolder item = (CaiGouCartAdapter.ItemHolder) getChildViewHolder (view);
                    //拿到布局对象
                    mItemLayout = item.ll_layout;
                    //拿到列表项的position
                    mPosition = item.getAdapterPosition ();
                    //拿到删除按钮的
                    mDelete = item.tv_delete;
                    mMaxLength = mDelete.getWidth ();
                    mDelete.setClickable (true);
                    // The click listener is set again on every pickup and reads mPosition when
                    // clicked; after reporting, it snaps the row shut without animation and
                    // returns to state 0.
                    mDelete.setOnClickListener (new OnClickListener () {
                        @Override
                        public void onClick(View v) {
                            Log.d (TAG, "onClick: mPosition= "+mPosition);
                            mListener.onDeleteClick (mPosition);
                            mItemLayout.scrollTo (0, 0);
                            mDeleteBtnState = 0;
                        }
                    });
                } else {
                    //删除状态为完全删除
                    if (mDeleteBtnState == 3) {
                        // Any ACTION_DOWN while a row is not closed is refused with false; if the
                        // row is fully open it is first animated shut, for example from scrollX
                        // 200 with mMaxLength 200 back to 0 over 200 ms.
                        mScroller.startScroll (
                                //起始的水平坐标
                                mItemLayout.getScrollX (),
                                //起始垂直坐标
                                0,
                                //偏移量--现在是删除完状态走向最开始状态
                                -mMaxLength,
                                //偏移量
                                0,
                                //差值
                                200);
                        invalidate ();
                        mDeleteBtnState = 1;
                        isStartScroll = true;
                    }
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                //x的差值
                int deltaX = mLastX - x;
                //y的差值
                int deltaY = mLastY - y;
                int scrollX = mItemLayout.getScrollX ();
                // Projected scroll offset used for clamping: with scrollX 190, deltaX 20 and
                // mMaxLength 200 it is 210, so the row is pinned at 200.
                int daxiao = scrollX + deltaX;
                Log.d (TAG, "onTouchEvent: mLastX= " + mLastX + " ,x=" + x + " ,mLastY=" + mLastY + " ,y=" + y + " ,scrollX=" + scrollX + " ，daxiao=" + (daxiao));
//                判断是否是横向滚动，如果是，则设置标志量，拦截事件，
//                判断是否是左右滑动
                if (Math.abs (deltaX) > Math.abs (deltaY)) {
                    isItemMoving = true;
                    //判断有没有滑动到最小距离
                    if (daxiao <= 0) {
                        mItemLayout.scrollTo (0, 0);
                        // These early returns skip super and the mLastX/mLastY update at the end,
                        // so the next delta is measured from the last point that reached that
                        // update.
                        return true;
                    }
                    //判断有没有滑动到最大距离
                    if (daxiao >= mMaxLength) {
                        mItemLayout.scrollTo (mMaxLength, 0);
                        return true;
                    }
                    mItemLayout.scrollBy (deltaX, 0);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                //计算每秒的速度
                mVelocityTracker.computeCurrentVelocity (1000);
                //x方向上的速度
                float xVelocity = mVelocityTracker.getXVelocity ();
                //y方向上的速度
                float yVelocity = mVelocityTracker.getYVelocity ();
                int deleteLength = 0;
                int upScrollX = mItemLayout.getScrollX ();
                // A fling faster than 100 px/s that is mostly horizontal decides by direction:
                // with upScrollX 80, mMaxLength 200 and xVelocity -500 the row travels 120 more to
                // open (state 2), while a rightward fling travels -80 to close (state 1).
                if (Math.abs (xVelocity) > 100 && Math.abs (xVelocity) > Math.abs (yVelocity)) {
                    //如果x快速向左滑，就判断为展开，
                    if (xVelocity <= -100) {
                        deleteLength = mMaxLength - upScrollX;
                        mDeleteBtnState = 2;
                        //向右滑
                    } else if (xVelocity > 100) {
                        deleteLength = -upScrollX;
                        mDeleteBtnState = 1;
                    }
                    //如果抬手时的滑动距离大于按钮的一半
                } else {
                    // Without a fling the half width decides: with mMaxLength 200, upScrollX 120
                    // opens by 80 more and upScrollX 60 closes by -60.
                    if (upScrollX >= mMaxLength / 2) {
                        deleteLength = mMaxLength - upScrollX;
                        mDeleteBtnState = 2;
                    } else if (upScrollX >= mMaxLength / 2) {
                        deleteLength = 0;
                    } else {
                        deleteLength = -upScrollX;
                        mDeleteBtnState = 1;
                    }
                }
                // Started even when deleteLength is 0, so computeScroll still runs and settles the
                // state; invalidate triggers that draw.
                mScroller.startScroll (upScrollX, 0, deleteLength, 0, 200);
                isStartScroll = true;
                invalidate ();
                mVelocityTracker.clear ();
                // A tap is reported only when the list's vertical offset is the same as at
                // ACTION_DOWN, no horizontal drag happened and the gesture ended with UP rather
                // than CANCEL.
                if (Math.abs (getScrollYDistance () - scrollY) <= 0) {
                    if (!isItemMoving && event.getAction () == MotionEvent.ACTION_UP) {
                        mOnListItemClickListener.onListItemClick (mPosition);
                    }
                }
                isItemMoving = false;
                Log.d (TAG, "onTouchEvent:ydistance " + getScrollYDistance ());
                break;
        }
        Log.d (TAG, "onTouchEvent: " + x);
        mLastX = x;
        mLastY = y;
        // Passing the remaining events on keeps the list's normal vertical scrolling and fling.
        return super.onTouchEvent (event);
    }


    /**
     * Runs during drawing: while the Scroller is active it moves the row and requests another
     * frame; after the Scroller finishes it turns state 1 into 0 and state 2 into 3, and clears
     * isStartScroll.
     */
    @Override
    public void computeScroll() {
        Log.d (TAG, "computeScroll: ");
        //如果滚动没有结束
        if (mScroller.computeScrollOffset ()) {
            mItemLayout.scrollTo (mScroller.getCurrX (), mScroller.getCurrY ());
            //刷新
            invalidate ();
            //滚动结束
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
        //结束时结束测速
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle ();
            mVelocityTracker = null;
        }
        super.onDetachedFromWindow ();
    }

    /**
     * 设置删除按钮的监听
     */
    public void  setOnItemDeleteListener(OnItemDeleteListener listener){
            this.mListener=listener;
    }
    public void setOnListItemClickListener(OnListItemClickListener onListItemClickListener) {
        mOnListItemClickListener = onListItemClickListener;
    }


    /**
     * 获得距离滚动距离y
     *
     * @return int
     */
    public int getScrollYDistance() {
        // Estimates the list's vertical scroll by assuming every row is as tall as the first
        // visible one, so position 3, height 100 and top -40 give 340; it needs a
        // LinearLayoutManager and at least one laid-out child.
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager ();
        int position = layoutManager.findFirstVisibleItemPosition ();
        View firstVisibleChildView = layoutManager.findViewByPosition (position);
        int itemHeight = firstVisibleChildView.getHeight ();
        Log.d ("TAG", "getScrollYDistance: " + position + "  " +
                ""
                + firstVisibleChildView.getTop () + " " + firstVisibleChildView.getLeft () + " " + firstVisibleChildView.getRight () + " " + firstVisibleChildView.getBottom () + " " +
                +firstVisibleChildView.getPaddingBottom () + " " + firstVisibleChildView.getPaddingLeft ());
        return (position) * itemHeight - firstVisibleChildView.getTop ();
    }


}
