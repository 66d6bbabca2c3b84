/*
 * Lets each row of a vertical list slide left to reveal a delete button and an edit button, and
 * reports taps on those buttons or on the row itself through three listeners. onTouchEvent picks
 * the touched row on down, drags its content layout sideways on move, and on up or cancel starts a
 * Scroller animation that opens or closes the row; computeScroll then applies the animation
 * frames. mDeleteBtnState ties these steps together: 0 is closed and idle, 2 and 1 mean opening or
 * closing is animating, and 3 is open. While a row is not closed, a new down only closes it and no
 * other row can be grabbed.
 */
package com.example.moudle_kucun.tools;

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

public class danweiSwipeRecyclerview extends RecyclerView {
    private static final String TAG = "SwipeRecyclerview";
    /**
     * Vertical list offset captured at down and compared at up to tell a tap from a vertical
     * scroll.
     */
    private int scrollY=0;
    /**
     * Combined width of both hidden buttons, which is the farthest the row content may scroll
     * sideways.
     */
    private int mMaxLength;
    /**
     * Content layout of the last touched row; every later move, up and animation frame scrolls
     * this view, so it stays null until a down lands on a row.
     */
    private LinearLayout mItemLayout;
    private Context mContext;

    private int mLastX;
    private int mLastY;
    private TextView mDelete;
    /**
     * Set to 1 or 2 when an animation starts and advanced to 0 or 3 by computeScroll when it ends;
     * the button click handlers reset it to 0 directly.
     */
    private int mDeleteBtnState;
    private Scroller mScroller;
    /**
     * True from startScroll until computeScroll has seen that animation finish, so the state
     * advances once per animation.
     */
    private boolean isStartScroll;
    private OnItemDeleteListener mListener;
    /**
     * Read by the button handlers at click time, so they report the most recently touched row.
     */
    private int mPosition;
    private OnItemChangeListener nListener;
    private TextView mBianji;
    private int mChangeBtnState;
    private OnListItemClickListener mOnListItemClickListener;
    /**
     * Set once a move is mostly horizontal so the following up is not reported as a row tap;
     * cleared at every up or cancel.
     */
    private boolean isItemMoving;
    private VelocityTracker mVelocityTracker;

    public danweiSwipeRecyclerview(Context context) {
        this(context,null);
    }

    public danweiSwipeRecyclerview(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public danweiSwipeRecyclerview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext =context;

        mScroller = new Scroller(context,new LinearInterpolator());
        mVelocityTracker = VelocityTracker.obtain();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        //监听滑动事件

        mVelocityTracker.addMovement(e);
        int x  = (int) e.getX();
        int y  = (int) e.getY();
        int mask = e.getActionMasked();
        Log.d(TAG, "onTouchEvent: mask" + mask);
        int daxiao;
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // While a row is open or animating, the down does not start a new swipe; returning
                // false for a down also declines the rest of that gesture.
                if (mDeleteBtnState != 0) {
                    if (mDeleteBtnState == 3) {
                        int dstX = mItemLayout.getScrollX();
                        // startScroll takes a distance, so from an open row at mMaxLength,
                        // -mMaxLength brings it back to 0, and state 1 lets computeScroll mark it
                        // closed afterwards.
                        mScroller.startScroll(dstX,0,-mMaxLength,0,200);
                        invalidate();
                        mDeleteBtnState = 1;
                        isStartScroll = true;
                    }
                    return false;
                }
                View childViewUnder = findChildViewUnder(x, y);
                Log.d(TAG, "onTouchEvent: " + childViewUnder);
                if (childViewUnder == null){
                    return false;
                }
                scrollY = getScrollYDistance();
                // The cast requires the adapter to create danweiEventAdapter.EventHolder rows;
                // mLayout is the sliding part and the two text views are the hidden buttons.
                danweiEventAdapter.EventHolder childViewHolder = (danweiEventAdapter.EventHolder) getChildViewHolder(childViewUnder);
                mItemLayout = childViewHolder.mLayout;
                mPosition = childViewHolder.getAdapterPosition();
                mDelete = childViewHolder.mTxtDelete;
                mBianji = childViewHolder.mTxtBianji;
                // Measured on every down because widths are known only after layout: a 120 px
                // delete and a 100 px edit button give a limit of 220.
                mMaxLength = mDelete.getWidth() + mBianji.getWidth();
                //动态获取需要隐藏按钮的最大宽度
                mDelete.setClickable(true);
                // Both handlers notify their listener, then snap the row closed without animation
                // and return the state to 0.
                mDelete.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d(TAG, "onClick: mPosition= " + mPosition);
                        mListener.onDeleteClick(mPosition);
                        mItemLayout.scrollTo(0, 0);
                        mDeleteBtnState = 0;
                    }
                });
                mBianji.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        nListener.onChangeClick(mPosition);
                        mItemLayout.scrollTo(0, 0);
                        mDeleteBtnState = 0;
                    }
                });

                break;
            case MotionEvent.ACTION_MOVE:

                // Positive dx means the finger moved left, which raises scrollX and uncovers the
                // buttons on the right.
                int dx = mLastX -x;
                int dy = mLastY -y;
                int scrollX = mItemLayout.getScrollX();

                daxiao = scrollX+dx;
                Log.d(TAG, "onTouchEvent: mLastX= " + mLastX + " ,x=" + x + " ,mLastY=" + mLastY +" ,y="+y+" ,scrollX=" + scrollX + " ，daxiao=" + daxiao);

                if (Math.abs(dx)>Math.abs(dy)){

                    isItemMoving = true;

                    // Clamps to the range 0 to mMaxLength: with a limit of 220, scrollX 200 and dx
                    // 40 give 240, so the row is pinned at 220; returning true skips super for
                    // this event.
                    if (daxiao <= 0) {
                        mItemLayout.scrollTo(0,0);
                        return true;
                    }

                    if (daxiao >= mMaxLength){
                        mItemLayout.scrollTo(mMaxLength,0);
                        return true;
                    }

                    mItemLayout.scrollBy(dx,0);
                }

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                // Units of 1000 give pixels per second.
                mVelocityTracker.computeCurrentVelocity(1000);
                float xVelocity = mVelocityTracker.getXVelocity();
                float yVelocity = mVelocityTracker.getYVelocity();
                int startX = mItemLayout.getScrollX();
                int dstX  ;
                // A horizontal fling faster than 100 px/s is decided by direction alone; otherwise
                // the row snaps to whichever end is nearer.
                if (Math.abs(xVelocity) > 100 && Math.abs(xVelocity) > Math.abs(yVelocity)) {
                    if (xVelocity <= -100) {
                        // dstX is a distance, not a target: with a limit of 220 and startX 80, the
                        // scroll runs 140 px further and ends fully open.
                        dstX  = mMaxLength - startX;
                        mDeleteBtnState = 2;
                    } else if (xVelocity > 100){
                        dstX = -startX;
                        mDeleteBtnState = 1;
                    } else {
                        dstX =0;
                    }
                } else {
                    // With a limit of 220 the midpoint is 110, so a row released at 120 opens,
                    // while one at 100 closes with a distance of -100.
                    if (startX >= mMaxLength / 2) {
                        dstX = mMaxLength - startX;
                        mDeleteBtnState = 2;
                    } else if (startX >= mMaxLength / 2) {
                        dstX = 0;
                    } else {
                        dstX = -startX;
                        mDeleteBtnState = 1;
                    }
                }

                mScroller.startScroll(startX,0,dstX,0,200);
                isStartScroll = true;
                invalidate();
                mVelocityTracker.clear();
                // A row tap is reported only for an up where the list did not scroll vertically
                // since the down and the row was not dragged sideways.
                if (e.getAction() == MotionEvent.ACTION_UP && Math.abs(getScrollYDistance()-scrollY) <= 0 && !isItemMoving) {
                    mOnListItemClickListener.onListItemClick(mPosition);
                }
                isItemMoving = false;
                Log.d(TAG, "onTouchEvent:ydistance " + getScrollYDistance());
                break;
            default:

                break;
        }

        Log.d(TAG, "onTouchEvent: " +  x);

        // Kept for the next move's dx and dy; the early returns above leave them unchanged.
        mLastX = x;
        mLastY = y;
        // Passing every handled event to super keeps the list's own vertical scrolling and
        // flinging working.
        return super.onTouchEvent(e);
    }

    @Override
    public void computeScroll() {
        Log.d(TAG, "computeScroll: ");
        // Runs during drawing; while the scroller is active each frame moves the row and
        // invalidates to request the next frame.
        if (mScroller.computeScrollOffset()) {
            mItemLayout.scrollTo(mScroller.getCurrX(),mScroller.getCurrY());
            invalidate();
        } else if (isStartScroll){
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
        // The constructor already obtains a tracker, so this only replaces one recycled on an
        // earlier detach.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The tracker is released here and obtained again on reattach.
        mVelocityTracker.recycle();
        mVelocityTracker = null;
        super.onDetachedFromWindow();
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        mListener = listener;
    }

    public void setOnItemChangeListener(OnItemChangeListener listener) {
        nListener = listener;
    }

    public interface OnItemDeleteListener {
        void onDeleteClick(int position);
    }

    public interface OnItemChangeListener {
        void onChangeClick(int position);
    }

    public interface OnListItemClickListener{
        void onListItemClick(int position);
    }

    public void setOnListItemClickListener(OnListItemClickListener li){
        mOnListItemClickListener = li;
    }

    /**
     * 返回当前recyclerview的y的距离
     */
    public int getScrollYDistance() {
        // Needs a LinearLayoutManager and at least one visible child.
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        Log.d("TAG", "getScrollYDistance: "+position+"  "+firstVisiableChildView.getTop()
                +" "+firstVisiableChildView.getLeft()+" "+firstVisiableChildView.getRight()+" "
                +firstVisiableChildView.getBottom()+" "+firstVisiableChildView.getPaddingBottom()+" "
                +firstVisiableChildView.getPaddingLeft()

        );
        // Estimates the offset as if every row had the first visible row's height: position 3,
        // height 100 and top -40 give 340.
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }


}
