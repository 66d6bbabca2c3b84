/*
 * Lets a row of a vertical list slide left to reveal a delete button, while still reporting plain
 * taps as item clicks. On ACTION_DOWN, onTouchEvent picks the touched holder's ll_layout and
 * tv_delete and uses the button width as the swipe range. ACTION_MOVE scrolls that layout within
 * the range, and ACTION_UP starts a 200 ms Scroller animation to fully open or fully closed.
 * computeScroll drives each frame and then settles mDeleteBtnState, so the two methods share the
 * state, the scroller and the current row layout. A touch that starts while a row is open or
 * animating is not used for swiping.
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

public class ShouYinKuaiDiAddressRecycleView extends RecyclerView {

    private static final String TAG = "SwipRecyclerview";

    /**
     * Content layout of the row touched at the last accepted ACTION_DOWN; the swipe scrolls this
     * layout, not the list, and computeScroll keeps animating it after the finger lifts.
     */
    private LinearLayout mItemLayout;

    private Scroller mScroller;

    /**
     * Swipe range in pixels, taken from the delete button's width; the row's scrollX is kept
     * within 0..mMaxLength.
     */
    private int mMaxLength;

    /**
     * Coordinates of the previous event, used by ACTION_MOVE to get the finger's movement since
     * then.
     */
    private int mLastX, mLastY;

    private Context mContext;

    private TextView mDelete;

    /**
     * Adapter position of the touched row, read at ACTION_DOWN and passed to both listeners.
     */
    private int mPosition;

    private VelocityTracker mVelocityTracker;

    //0:初始状态
    //1:右滑删除状态
    //2:向左滑动删除状态
    //3:删除按钮显示状态
    private int mDeleteBtnState;

    private OnItemDeleteListener mListener;

    private OnListItemClickListener mOnListItemClickListener;

    /**
     * Vertical scroll distance of the list at ACTION_DOWN; ACTION_UP compares it with the current
     * value to tell a tap from a list scroll.
     */
    private int scrollY = 0;

    /**
     * Set when a Scroller animation starts, so that computeScroll settles mDeleteBtnState once
     * after the animation finishes.
     */
    private boolean isStartScroll;

    /**
     * Set once a horizontal-dominant move is seen; a gesture with it set is not reported as an
     * item click.
     */
    private boolean isItemMoving;

    /**
     * True only when ACTION_DOWN hit a row while mDeleteBtnState was 0; ACTION_MOVE and ACTION_UP
     * skip their own work without it.
     */
    private boolean isTouchDown;

    public interface OnItemDeleteListener {

        void onDeleteClick(int i);

    }

    public interface OnListItemClickListener {

        /**
         * @param position 点击条目的下标
         */
        void onListItemClick(int position);
    }

    public ShouYinKuaiDiAddressRecycleView(Context context) {

        this(context , null);
    }

    public ShouYinKuaiDiAddressRecycleView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ShouYinKuaiDiAddressRecycleView(Context context, AttributeSet attributeSet , int i) {
        super(context, attributeSet , i);
        mContext = context;
        mScroller = new Scroller(context, new LinearInterpolator());
        // One tracker serves the view while attached. It is cleared after each ACTION_UP,
        // recycled on detach and obtained again on attach.
        mVelocityTracker = VelocityTracker.obtain();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Every event goes to the tracker, including ones ignored below, so the velocity at
        // ACTION_UP covers the whole gesture.
        mVelocityTracker.addMovement(event);

        int x = (int) event.getX();
        int y = (int) event.getY();
        Log.d(TAG, "onTouchEvent: mask" + event.getActionMasked());

        switch (event.getAction()) {
         case MotionEvent.ACTION_DOWN:
                // Reset first, so that each early return below leaves ACTION_MOVE and ACTION_UP
                // inert for this gesture.
                isTouchDown = false;

                if(mDeleteBtnState != 0) {

                    // Only state 3 animates the row closed, as state 1. States 1 and 2 are
                    // mid-animation, and the touch is just ignored.
                    if(mDeleteBtnState == 3) {
                        //删除按钮状态
                        mScroller.startScroll(mItemLayout.getScrollX(), 0, -mMaxLength, 0, 200);
                        invalidate();
                        mDeleteBtnState = 1;
                        isStartScroll = true;
                    }
                    return false;
                }
                View view = findChildViewUnder(x, y);
                Log.d(TAG, "onTouchEvent: "+view);
                // A touch on empty space below the rows starts no swipe.
                if (null == view) return false;

                scrollY = getScrollYDistance();
                // The cast requires the adapter to supply ShouYinKuaiDiAddressAdapter.EventHolder
                // instances.
                ShouYinKuaiDiAddressAdapter.EventHolder holder = (ShouYinKuaiDiAddressAdapter.EventHolder) getChildViewHolder(view);
                mItemLayout = holder.ll_layout;
                mPosition = holder.getAdapterPosition();
                mDelete = holder.tv_delete;
                // The swipe range equals the delete button's current width; a 180 px button opens
                // the row by exactly 180 px.
                mMaxLength = mDelete.getWidth();
                isTouchDown = true;
                mDelete.setClickable(true);
                // The listener is replaced on every accepted ACTION_DOWN. It reads mPosition and
                // mItemLayout at click time, reports the row, snaps it closed without animation
                // and resets the state to 0.
                mDelete.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Log.d(TAG, "onClick: mPosition= "+mPosition);
                        mListener.onDeleteClick(mPosition);
                        mItemLayout.scrollTo(0, 0);
                        mDeleteBtnState = 0;
                    }

                });
                break;

            case MotionEvent.ACTION_MOVE:
                if (!isTouchDown) break;

                // Positive when the finger moves left, which raises the row's scrollX and uncovers
                // the delete button.
                int distanceX = mLastX - x;
                int distanceY = mLastY - y;

                int scrollX = mItemLayout.getScrollX();

                int daxiao = scrollX + distanceX;

                Log.d(TAG, "onTouchEvent: mLastX= "+mLastX+" ,x="+x+" ,mLastY="+mLastY+" ,y="+y+ " ,scrollX="+scrollX+" ，daxiao="+daxiao);

                // Only horizontal-dominant moves slide the row; vertical ones fall through to
                // RecyclerView for list scrolling.
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    isItemMoving = true;
                    // Clamp example with mMaxLength 180: scrollX 170 plus a 20 px left move gives
                    // daxiao 190, so the row is pinned at 180; a daxiao of -5 pins it at 0.
                    if(daxiao <= 0) {

                        mItemLayout.scrollTo(0, 0);
                        // The early return skips both the shared update at the end and
                        // RecyclerView's handling, so the last position is stored here.
                        mLastX = x;
                        mLastY = y;
                        return true;
                    }else if(daxiao >= mMaxLength) {

                        mItemLayout.scrollTo(mMaxLength, 0);
                        mLastX = x;
                        mLastY = y;
                        return true;
                    }
                    mItemLayout.scrollBy(distanceX, 0);
                }
                break;

            case MotionEvent.ACTION_UP:
                if (!isTouchDown) {
                    mVelocityTracker.clear();
                    break;
                }

                // Units of 1000 give pixels per second, which is the unit of the 100 threshold
                // below.
                mVelocityTracker.computeCurrentVelocity(1000);
                float xVelocity = mVelocityTracker.getXVelocity();
                float yVelocity = mVelocityTracker.getYVelocity();

                scrollX = mItemLayout.getScrollX();

                int duration = 0;

                // A fast horizontal fling decides the side regardless of offset: a leftward
                // (negative) one opens, a rightward one closes.
                if (Math.abs(xVelocity) > 100 && Math.abs(xVelocity) > Math.abs(yVelocity)) {

                    if (xVelocity <= -100) {

                        // duration holds the dx passed to startScroll, which is the distance left
                        // to the open or closed end; the animation time is the fixed 200 ms.
                        duration = mMaxLength - scrollX;
                        mDeleteBtnState = 2;

                    } else if (xVelocity > 100) {

                        duration = -scrollX;
                        mDeleteBtnState = 1;
                    }

                } else {

                    // A slow release snaps to the nearer end. With mMaxLength 180, scrollX 120 ≥
                    // 90 gives dx 60 and state 2, while scrollX 50 gives dx -50 and state 1.
                    if (scrollX >= mMaxLength / 2) {

                        duration = mMaxLength - scrollX;
                        mDeleteBtnState = 2;

                    } else if (scrollX >= mMaxLength / 2) {

                            duration = 0;

                    }else {

                        duration = -scrollX;
                        mDeleteBtnState = 1;

                    }
                }

                // Starts even when dx is 0, so computeScroll still finishes the run and settles
                // the state.
                mScroller.startScroll(scrollX, 0, duration, 0, 200);
                isStartScroll = true;
                invalidate();
                mVelocityTracker.clear();

                // A tap is reported only when the list has not scrolled vertically since
                // ACTION_DOWN and the row was never slid.
                if(Math.abs(getScrollYDistance() - scrollY) <=0 && !isItemMoving) {
                    mOnListItemClickListener.onListItemClick(mPosition);
                }
                isItemMoving = false;
                isTouchDown = false;
                Log.d(TAG, "onTouchEvent:ydistance "+getScrollYDistance());
                break;

        }
        Log.d(TAG, "onTouchEvent: "+x);
        // Stored for every event that gets this far, so the next ACTION_MOVE measures from here.
        mLastX = x;
        mLastY = y;

        // RecyclerView still gets the event, so list scrolling and flinging keep working.
        return super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        Log.d(TAG, "computeScroll: " );
        // While the animation runs, the row follows the scroller, and invalidate schedules the
        // next frame.
        if (mScroller.computeScrollOffset()) {
            mItemLayout.scrollTo(mScroller.getCurrX(), mScroller.getCurrY());

            invalidate();
        }else if(isStartScroll) {

            isStartScroll = false;
            if(mDeleteBtnState == 1) {
                mDeleteBtnState = 0;
            }
            if(mDeleteBtnState == 2) {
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
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {

        mListener = listener;
    }

    public void setOnListItemClickListener(OnListItemClickListener listener) {
        mOnListItemClickListener = listener;
    }

    /**
     * Estimates the list's vertical scroll by treating every row above the first visible one as
     * having that row's height: first visible position 3, height 100 px and top -40 give 340. It
     * needs a LinearLayoutManager with a laid-out visible row.
     */
    public  int getScrollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisibleChildView.getHeight();
        Log.d("TAG", "getScrollYDistance: " + position
                + "  " + firstVisibleChildView.getTop() + " " + firstVisibleChildView.getLeft()
                + " " + firstVisibleChildView.getRight() + " " + firstVisibleChildView.getBottom()
                + " " + firstVisibleChildView.getPaddingBottom() + " " + firstVisibleChildView.getPaddingLeft());
        return (position) * itemHeight - firstVisibleChildView.getTop();
    }

}
