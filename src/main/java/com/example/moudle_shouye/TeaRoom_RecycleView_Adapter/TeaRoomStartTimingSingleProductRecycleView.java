/*
 * A RecyclerView that lets one row at a time slide left to show a delete button, and turns taps
 * into item-click callbacks. ACTION_DOWN picks the row under the finger from its holder's
 * ll_layout and tv_delete. MOVE then drags that row's content sideways between 0 and the button
 * width, and UP settles it open or closed with a 200 ms Scroller animation that computeScroll
 * plays frame by frame. mDeleteBtnState ties these steps together: 0 closed, 2 opening, 3 open, 1
 * closing, and computeScroll turns 2 into 3 and 1 into 0 when an animation ends.
 */
package com.example.moudle_shouye.TeaRoom_RecycleView_Adapter;

import android.annotation.SuppressLint;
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

@SuppressLint("ViewConstructor")
public class TeaRoomStartTimingSingleProductRecycleView
        extends RecyclerView {

    private static final String TAG = "SwipRecyclerview";
    /**
     * The LinearInterpolator makes every open or close animation move at a constant speed.
     */
    private Scroller mScroller;
    /**
     * Obtained in the constructor, recycled on detach and obtained again on attach; every touch
     * event is added to it.
     */
    private VelocityTracker mVelocityTracker;
    /**
     * mItemLayout and mDelete point to the row chosen on the last accepted ACTION_DOWN. MOVE, UP
     * and computeScroll all act on them, so they stay null until a press first lands on a row.
     */
    private LinearLayout mItemLayout;
    private TextView mDelete;

    private int mLastX, mLastY;
    private int mDeleteBtnState;
    /**
     * The delete button's width in pixels, read on each press; it is the farthest the row content
     * may slide.
     */
    private int mMaxLength;

    //条目所在位置
    private int mPosition;
    private Context mContext;

    public TeaRoomStartTimingSingleProductRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TeaRoomStartTimingSingleProductRecycleView(Context context) {
        this(context, null);
    }

    public TeaRoomStartTimingSingleProductRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        mScroller = new Scroller(context, new LinearInterpolator());
        mVelocityTracker = VelocityTracker.obtain();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // The tracker gets every event, including refused presses, and is cleared only at
        // ACTION_UP.
        mVelocityTracker.addMovement(e);
        //获取相对SwipeRecyclerView的坐标
        int x = (int) e.getX();
        int y = (int) e.getY();

        Log.d(TAG, "onTouchEvent: " + "mask" + e.getActionMasked());
        // getAction() is not masked, so the down and up events of a second finger carry an index
        // and fall to default.
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // While a row is not closed, a press never starts a new swipe. From the open state
                // 3 it animates back by -mMaxLength, which ends at 0 for a fully open row, and
                // sets 0 at once. During an animation (1 or 2) the press is simply refused.
                // Returning false here means the rest of that gesture is not delivered to this
                // view.
                if (mDeleteBtnState != 0) {
                    if (mDeleteBtnState == 3) {
                        mScroller.startScroll(mItemLayout.getScrollX(), 0, -mMaxLength, 0, 200);
                        invalidate();
                        mDeleteBtnState = 0;
                    }
                    return false;
                }
                View view = findChildViewUnder(x, y);
                Log.d(TAG, "onTouchEvent: " + view);
                if (view == null) {
                    return false;
                }
                //记录滑动列表的RecyclerView ItemView距离顶部的距离
                scrollY = getScrollYDistance();
                // Rows must come from TeaRoomStartTimingSingleProductAdapter holders; any other
                // holder type makes this cast throw.
                TeaRoomStartTimingSingleProductAdapter.EventHolder itemViewHolder = (TeaRoomStartTimingSingleProductAdapter.EventHolder) getChildViewHolder(view);
                mItemLayout = itemViewHolder.ll_layout;
                mPosition = itemViewHolder.getAdapterPosition();
                mDelete = itemViewHolder.tv_delete;
                mMaxLength = mDelete.getWidth();
                mDelete.setClickable(true);
                // A new listener is set on each press so it reports the current mPosition. A tap
                // reports that position, snaps the row shut without animation and resets the state
                // to 0.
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

                // distanceX is positive when the finger moves left, which raises scrollX and
                // uncovers the button. With mMaxLength 200, scrollX 150 and an 80 px leftward move
                // give daxiao 230, so the row is pinned at 200. A result of -10 pins it at 0.
                int distanceX = mLastX - x;
                int distanceY = mLastY - y;
                int scrollX = mItemLayout.getScrollX();
                int daxiao = scrollX + distanceX;
                Log.d(TAG, "onTouchEvent: mLastX= " + mLastX + " ,x=" + x + " ,mLastY=" + mLastY + " ,y=" + y + " ,scrollX=" + scrollX+" ，daxiao="+ daxiao);
                // Only mostly horizontal moves slide the row. Setting isItemMoving stops ACTION_UP
                // from treating the gesture as a click.
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    isItemMoving = true;
                    if (daxiao <= 0) {
                        mItemLayout.scrollTo(0, 0);
                        // Returning here also skips the mLastX/mLastY update and the super call,
                        // so the next MOVE measures from the last stored point.
                        return true;
                    } else if (daxiao >= mMaxLength) {
                        mItemLayout.scrollTo(mMaxLength, 0);
                        return true;
                    }
                    mItemLayout.scrollBy(distanceX, 0);
                }

                break;
            case MotionEvent.ACTION_UP:
                // Units of 1000 ms give velocities in pixels per second.
                mVelocityTracker.computeCurrentVelocity(1000);
                float xVelocity = mVelocityTracker.getXVelocity();
                float yVelocity = mVelocityTracker.getYVelocity();
                int dis = 0;
                scrollX = mItemLayout.getScrollX();

                // A horizontal fling faster than 100 px/s decides by direction: leftward opens,
                // rightward closes. Otherwise position decides. With mMaxLength 200, letting go at
                // scrollX 120 (at least 100) opens by dis 80, and at 60 closes by dis -60.
                if (Math.abs(xVelocity) > 100 && Math.abs(xVelocity) > Math.abs(yVelocity)) {
                    if (xVelocity <= -100) {
                        dis = mMaxLength - scrollX;
                        mDeleteBtnState = 2;
                    } else if (xVelocity > 100) {
                        dis = -scrollX;
                        mDeleteBtnState = 1;
                    }
                } else if (scrollX >= mMaxLength / 2) {
                    dis = mMaxLength - scrollX;
                    mDeleteBtnState = 2;
                } else if (scrollX >= mMaxLength / 2) {
                    dis = 0;
                } else {
                    dis = -scrollX;
                    mDeleteBtnState = 1;
                }
                // isStartScroll marks an animation in progress so computeScroll settles the state
                // once it ends; invalidate() starts the frames that call computeScroll.
                mScroller.startScroll(scrollX, 0, dis, 0, 200);
                isStartScroll = true;
                invalidate();
                // Cleared so the next gesture's velocity is not mixed with this one.
                mVelocityTracker.clear();

                int ydistance = getScrollYDistance();
                //以item没有滚动 ，y轴移动过小 视为点击事件
                if (Math.abs(ydistance - scrollY) <= DELTA && !isItemMoving) {

                    mOnListItemClickListener.onListItemClick(mPosition);

                }
                isItemMoving = false;
                Log.d(TAG, "onTouchEvent:ydistance " + getScrollYDistance());
                break;

            default:
                break;
        }

        Log.d(TAG, "onTouchEvent: " + x);
        mLastX = x;
        mLastY = y;

        // Passing every event on keeps RecyclerView's own vertical scrolling and flinging working.
        return super.onTouchEvent(e);
    }

    private boolean isStartScroll;
    private int scrollY=0;
    /**
     * Called while drawing. While the Scroller is running, it moves the row to the next x and
     * invalidates again for another frame. The first call after the Scroller finishes, guarded by
     * isStartScroll, settles 1 to 0 and 2 to 3.
     */
    @Override
    public void computeScroll() {
        Log.d(TAG, "computeScroll: ");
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
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Recycled and nulled here, so onAttachedToWindow has to obtain a new tracker before
        // touches come in again.
        mVelocityTracker.recycle();
        mVelocityTracker = null;
        super.onDetachedFromWindow();
    }
    //条目滑动判断 解决条目点击冲突
    private boolean isItemMoving;
    private static final int DELTA = 0;



    //删除按钮接口
    public interface OnItemDeleteListener {
        void onDeleteClick(int position);

    }

    /**
     * Must be set before any delete tap, since the click handler calls it without a check.
     */
    private OnItemDeleteListener mListener;

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        this.mListener = listener;
    }

    //条目点击接口
    public interface OnListItemClickListener {
        void onListItemClick(int position);
    }

    private OnListItemClickListener mOnListItemClickListener;

    public void setOnListItemClickListener(OnListItemClickListener onListItemClickListener) {
        this.mOnListItemClickListener = onListItemClickListener;
    }

    /**
     * 得到当前RecyclerView滑动的距离Y
     */
    public int getScrollYDistance() {
        // Needs a LinearLayoutManager and at least one visible child, because the first visible
        // view is read without a check.
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisibleChildView.getHeight();
        Log.d("TAG", "getScrollYDistance: "+position+"  "+ firstVisibleChildView.getTop()+" "+firstVisibleChildView.getLeft()+" "+firstVisibleChildView.getRight()+" "+firstVisibleChildView.getBottom()+" "+firstVisibleChildView.getPaddingBottom()+" "+firstVisibleChildView.getPaddingLeft());
        // position × height of the first visible row, minus its top. This is exact only when every
        // row above has that same height. Example: first visible position 3, height 120, top -40
        // gives 360 + 40 = 400.
        return (position) * itemHeight-firstVisibleChildView.getTop();

    }

}
