/*
 * RecyclerView that lets one row slide left to show its delete view and reports taps and delete
 * clicks through two listeners. On ACTION_DOWN onTouchEvent picks the row under the finger and
 * stores its root layout, position and delete view. Horizontal moves then drag that root with
 * scrollTo and scrollBy. On ACTION_UP or ACTION_CANCEL it starts a 200 ms Scroller animation,
 * which computeScroll applies frame by frame. mDeleteBtnState is shared between these two methods.
 * Holders must be IssuedAdapter.EventHolder and the layout manager a LinearLayoutManager.
 */
package com.lanmenix.MealAdapter;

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

/**
 * 删除的RV
 */
public class IssuedRecycleView extends RecyclerView {


    private static final String TAG = "SwipRecyclerview";
    private Context mContext;
    /**
     * Runs the open and close animations; computeScroll reads its current position on each frame.
     */
    private Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    /**
     * Coordinates of the previous touch event, saved at the end of onTouchEvent, so each MOVE
     * delta is measured from the last stored point.
     */
    private int mLastX;
    private int mLastY;

    /**
     * Root of the row picked on the last ACTION_DOWN; all sideways scrolling is applied to this
     * view.
     */
    private LinearLayout mItemLayout;

    /**
     * 0 closed, 1 closing, 2 opening, 3 open; computeScroll turns 1 into 0 and 2 into 3 when an
     * animation ends.
     */
    private int mDeleteBtnState;
    private TextView mDelete;

    /**
     * Width of the delete view in pixels, which is the furthest the row can scroll.
     */
    private int mMaxLength;

    private int mPosition;

    /**
     * Set by a horizontal MOVE so that ACTION_UP does not also report a click.
     */
    private boolean isItemMoving;




    private OnItemDeleteListener mListener;

    private OnListItemClickListener mOnListItemClickListener;


    /**
     * 是否开启滚动
     */

    private boolean isStartScroll;

    public IssuedRecycleView(Context context) {
        this(context,null);
    }

    public IssuedRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public IssuedRecycleView(Context context, AttributeSet attrs,int defStyle) {
        super(context, attrs,defStyle);
        mContext = context;
        mScroller = new Scroller(mContext,new LinearInterpolator());
        mVelocityTracker = VelocityTracker.obtain();
    }

    /**
     * List offset saved on ACTION_DOWN and compared on ACTION_UP to tell a tap from a vertical
     * scroll.
     */
    private int scrollY=0;
    @Override
    public boolean onTouchEvent(MotionEvent e) {



        // Every event goes to the tracker so the velocity read on ACTION_UP covers the whole
        // gesture.
        mVelocityTracker.addMovement(e);
        int x = (int) e.getX();
        int y = (int) e.getY();
        Log.d(TAG, "onTouchEvent: mask" + e.getActionMasked());



        switch (e.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // Any touch while a row is not closed only closes the row: from state 3 it
                // animates back by -mMaxLength and sets 0 at once. Returning false on DOWN stops
                // the rest of this gesture from reaching this view.
                if (mDeleteBtnState != 0) {
                    if (mDeleteBtnState == 3) {
                        mScroller.startScroll(mItemLayout.getScrollX(), 0, -mMaxLength, 0, 200);
                        invalidate();
                        mDeleteBtnState = 0;
                    }
                    return false;
                } else {

                    View view = findChildViewUnder(x, y);
                    Log.d(TAG, "onTouchEvent: " + view);
                    // A touch below the last row has no target, so the gesture is dropped.
                    if (view == null) {
                        return false;
                    }


                    scrollY = getScrollYDistance();//获取 y  滚动条高度

                    // The cast holds only while the attached adapter is IssuedAdapter.
                    IssuedAdapter.EventHolder viewHolder = (IssuedAdapter.EventHolder) getChildViewHolder(view);    //获取 点击的对象获取他的ViewHolder
                    mItemLayout = viewHolder.layout_alarm_root;
                    mPosition = viewHolder.getAdapterPosition();
                    mDelete = viewHolder.tv_pandiandan_list_shanchu;
                    // With a width of 200, for example, the row scrolls between 0 and 200.
                    mMaxLength = mDelete.getWidth();                   //删除按钮宽度

                    mDelete.setClickable(true);
                    // The listener is set again on each DOWN so it uses the latest mPosition. A
                    // click snaps the row shut without animation, and mListener must be set.
                    mDelete.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.d(TAG, "onClick: mPosition= "+mPosition);
                            mListener.onDeleteClick(mPosition);
                            mItemLayout.scrollTo(0, 0);
                            mDeleteBtnState = 0;
                        }
                    });
                }
                break;


            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves left: mLastX 300 and x 280 give 20, which scrolls
                // the row content 20 pixels further toward the delete view.
                int deltaX = mLastX - x;


                int deltaY = mLastY - y;
                int scrollX = mItemLayout.getScrollX();

                Log.d(TAG, "onTouchEvent: mLastX= " + mLastX + " ,x=" + x +
                        " ,mLastY=" + mLastY + " ,y=" + y + " ,scrollX=" + scrollX + " ，daxiao=" + (scrollX + deltaX));

                //更具偏移量来决定当前是否上下滑动 还是左右滑动
                if (Math.abs(deltaX) > Math.abs(deltaY)) {


                    isItemMoving = true;


                    // Clamps to the range 0 to mMaxLength: with mMaxLength 200, scrollX 190 and
                    // deltaX 20, the sum 210 sets 200. Returning true skips the mLastX/mLastY
                    // update and super.onTouchEvent for this event.
                    if (scrollX + deltaX<=0) {
                        mItemLayout.scrollTo(0,0);
                        return true;
                    } else if (scrollX + deltaX >= mMaxLength) {
                        mItemLayout.scrollTo(mMaxLength,0);
                        return true;

                    } else {

                        mItemLayout.scrollBy(deltaX, 0);
                    }
                }



                break;
            case MotionEvent.ACTION_UP:
                // The argument 1000 makes the velocities pixels per second.
                mVelocityTracker.computeCurrentVelocity(1000);
                float xv = mVelocityTracker.getXVelocity();
                float yv = mVelocityTracker.getYVelocity();
                int Sx = mItemLayout.getScrollX();
                int scrollStart = 0;
                int scrollDelta = 0;
                // A fling faster than 100 px/s and mostly horizontal decides by direction: left
                // opens (state 2) and right closes (state 1). Otherwise position decides: with
                // mMaxLength 200, Sx 120 animates by 80 to 200, and Sx 60 animates by -60 to 0.
                if (Math.abs(xv) > 100 && Math.abs(xv) > Math.abs(yv)) {
                    if (xv <= -100) {
                        scrollStart = Sx;
                        scrollDelta = mMaxLength - Sx;
                        mDeleteBtnState = 2;
                    } else if (xv > 100) {
                        scrollStart = Sx;
                        scrollDelta = -Sx;
                        mDeleteBtnState = 1;
                    }
                } else {
                    if (Sx >= mMaxLength / 2) {
                        scrollStart = Sx;
                        scrollDelta = mMaxLength - Sx;
                        mDeleteBtnState = 2;
                    } else if (Sx >= mMaxLength / 2) {
                        scrollStart = Sx;
                        scrollDelta = 0;
                    } else {
                        scrollStart = Sx;
                        scrollDelta = -Sx;
                        mDeleteBtnState = 1;
                    }
                }
                mScroller.startScroll(scrollStart, 0, scrollDelta, 0, 200);
                isStartScroll = true;
                invalidate();
                // Cleared so the next gesture's velocity starts fresh.
                mVelocityTracker.clear();


                // A click is reported only if the list offset is unchanged since DOWN and there
                // was no horizontal drag; mOnListItemClickListener must be set.
                if (Math.abs(getScrollYDistance() - scrollY) <= 0&&!isItemMoving) {
                    mOnListItemClickListener.onListItemClick(mPosition);
                }
                isItemMoving=false;
                Log.d(TAG, "onTouchEvent:ydistance "+getScrollYDistance());

                break;
            case MotionEvent.ACTION_CANCEL:
                // An interrupted gesture settles the row closed and reports no click.
                int cancelX = mItemLayout.getScrollX();
                mScroller.startScroll(cancelX, 0, -cancelX, 0, 200);
                // State 1 lets computeScroll mark the row closed (0) when this animation ends.
                mDeleteBtnState = 1;
                isStartScroll = true;
                invalidate();
                mVelocityTracker.clear();
                isItemMoving = false;
                break;
        }
        Log.d(TAG, "onTouchEvent: " + x);
        // Saved after handling so the next MOVE delta is measured from this event.
        mLastX = x;
        mLastY = y;

        // Passing events on to RecyclerView keeps normal vertical list scrolling working.
        return super.onTouchEvent(e);
    }

    /**
     * 在滑动时的监听方法
     * 滑动的过程就是scroller动画.
     */
    @Override
    public void computeScroll() {
        Log.d(TAG, "computeScroll: ");
        // computeScrollOffset returns true while the animation runs. Each frame moves the row and
        // invalidates the view to request the next frame.
        if (mScroller.computeScrollOffset()) {
            mItemLayout.scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        } else {    //滑动结束，会走到这一步
            // isStartScroll limits the state change to animations started on ACTION_UP or
            // ACTION_CANCEL. The close started on ACTION_DOWN sets state 0 itself.
            if (isStartScroll) {
                isStartScroll = false;
                if (mDeleteBtnState == 1) {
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
        // The tracker is null after a detach, so a new one is obtained when the view is attached
        // again.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Releases the velocity tracker.
        mVelocityTracker.recycle();
        // Set to null so onAttachedToWindow knows to obtain a new tracker.
        mVelocityTracker = null;
        super.onDetachedFromWindow();
    }

    /**
     * Receives the adapter position of the row whose delete view was clicked.
     */
    public interface OnItemDeleteListener {
        void onDeleteClick(int position);
    }


    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        this.mListener = listener;
    }

    /**
     * Receives the position of a row tapped without a horizontal drag or list scroll.
     */
    public interface OnListItemClickListener {
        void onListItemClick(int position);
    }

    //这里实现点击获取相关的 监听
    public void setOnListItemClickListener(OnListItemClickListener mOnListItemClickListener) {
        this.mOnListItemClickListener = mOnListItemClickListener;
    }
    //这里获取 滚动条的 值
    public int getScrollYDistance() {
        // Estimates the list offset as first visible position times that item's height, minus its
        // top. For position 3, height 100 and top -40 this gives 340. This is exact only when all
        // items have the same height, and it needs at least one visible child.
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        Log.d("TAG", "getScrollYDistance: "+position+"  "+firstVisiableChildView.getTop()+" "+firstVisiableChildView.getLeft()+" "+firstVisiableChildView.getRight()+" "+firstVisiableChildView.getBottom()+" "+firstVisiableChildView.getPaddingBottom()+" "+firstVisiableChildView.getPaddingLeft());
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }
}
