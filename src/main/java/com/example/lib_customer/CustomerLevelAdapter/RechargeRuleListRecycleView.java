/*
 * Makes a RecyclerView over RechargeRuleListAdapter rows that slide left to uncover tv_cancel and
 * tv_edit, reporting taps on those and on the row to listeners by adapter position. ACTION_DOWN
 * stores the touched row's layout, position and action views in fields that MOVE, UP and
 * computeScroll then share. MOVE scrolls the layout within 0..mMaxLength, UP starts a mScroller
 * animation to the open or closed end, and computeScroll plays it and then moves mDeleteBtnState
 * forward. A LinearLayoutManager is required.
 */
package com.example.lib_customer.CustomerLevelAdapter;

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

public class RechargeRuleListRecycleView extends RecyclerView {
    private static final String TAG = "SwipRecyclerview";
    /**
     * Views of the row from the last handled DOWN, null until one happens; ll_layout and
     * mItemLayout hold the same layout.
     */
    private TextView mDelete;
    private TextView nBianji;
    private LinearLayout ll_layout;
    /**
     * The Last x.
     */
    private int mLastX;
    /**
     * Point of the previous event, used as the base of the next MOVE's delta.
     */
    private int mLastY;
    /**
     * scroller: 实现平滑移动
     */
    private Scroller mScroller;
    /**
     * 判断一次拖动事件中是否移动过
     */
    private boolean isItemMoving;
    /**
     * mDeleteBtnState：记录一个Item状态，初始状态为关闭
     */
    private int mDeleteBtnState;
    /**
     * Adapter position taken on DOWN and read by the click handlers when they fire.
     */
    private int mPosition;
    /**
     * Sum of the two action views' widths, e.g. 150 + 150 = 300 px, the furthest the row can
     * slide.
     */
    private int mMaxLength;
    private VelocityTracker mVelocityTracker;
    private Context mContext;
    private OnListItemClickListener mOnListItemClickListener;
    /**
     * List offset saved on DOWN; UP compares against it to tell a tap from a list scroll.
     */
    private int scrollY = 0;
    private LinearLayout mItemLayout;
    /**
     * Both are called from the click handlers without a null check, so they need setting before an
     * action view is tapped.
     */
    private OnEditClickListener onEditClickListener;
    private OnCancelClickListener onCancelClickListener;

    /**
     * The shorter constructors chain into the three-argument one.
     */
    public RechargeRuleListRecycleView(Context context) {
        this(context, null);
    }

    public RechargeRuleListRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RechargeRuleListRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mScroller = new Scroller(context, new LinearInterpolator());
        // Obtained for the first gesture; onDetachedFromWindow recycles it and onTouchEvent
        // obtains a replacement.
        mVelocityTracker = VelocityTracker.obtain();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVelocityTracker == null) mVelocityTracker = VelocityTracker.obtain();
        mVelocityTracker.addMovement(event);
        int x = (int) event.getX();
        int y = (int) event.getY();


        Log.d(TAG, "onTouchEvent: mask" + event.getActionMasked());

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Any state other than STATE_CLOSE drops this DOWN; returning false means this
                // view gets no more events of the gesture. From STATE_DELETING the row is first
                // animated from mMaxLength back to 0 and marked closed at once.
                if (mDeleteBtnState != STATE_CLOSE) {
                    if (mDeleteBtnState == STATE_DELETING) {
                        mScroller.startScroll(mItemLayout.getScrollX(), 0, -mMaxLength, 0, ANIMATION_DURATION);
                        invalidate();
                        mDeleteBtnState = STATE_CLOSE;
                    }
                    return false;
                }
                // No row under the finger, e.g. empty space below the last row, leaves the gesture
                // unhandled.
                View view = findChildViewUnder(x, y);
                Log.d(TAG, "onTouchEvent: " + view);
                if (view == null) return false;

                scrollY = getScrollYDistance();
                // Throws ClassCastException if the adapter is not RechargeRuleListAdapter.
                RechargeRuleListAdapter.EventHolder holder = (RechargeRuleListAdapter.EventHolder)

                        getChildViewHolder(view);
                ll_layout = holder.ll_layout;
                mDelete = holder.tv_cancel;
                nBianji = holder.tv_edit;
                mItemLayout = holder.ll_layout;
                mPosition = holder.getAdapterPosition();
                mMaxLength = mDelete.getWidth() + nBianji.getWidth();
                mDelete.setClickable(true);
                // New listeners on each DOWN; they report mPosition, snap the row shut without
                // animation and reset the state.
                mDelete.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCancelClickListener.oncancelclick(mPosition);
                        mItemLayout.scrollTo(0, 0);
                        mDeleteBtnState = STATE_CLOSE;
                    }
                });
                nBianji.setClickable(true);
                nBianji.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onEditClickListener.oneditclick(mPosition);
                        mItemLayout.scrollTo(0, 0);
                        mDeleteBtnState = STATE_CLOSE;
                    }
                });
                break;


            case MotionEvent.ACTION_MOVE:
                // A finger moving left gives positive dx, which slides the row content left.
                int dx = mLastX - x;
                int dy = mLastY - y;
                int scrollX = mItemLayout.getScrollX();
                int daxiao = dx + scrollX;

                Log.d(TAG, "onTouchEvent: mLastX= " + mLastX + " ,x=" + x + " ,mLastY=" + mLastY + " ,y=" + y + " ,scrollX=" + scrollX + " ，daxiao=" + daxiao);

                // Moves more vertical than horizontal are left to the superclass for list
                // scrolling.
                if (Math.abs(dx) > Math.abs(dy)) {
                    isItemMoving = true;
                    // Keeps the scroll in 0..mMaxLength: with 300, scrollX 290 and dx 20 pin the
                    // row at 300. The early return skips both the superclass and the update of
                    // mLastX and mLastY.
                    if (dx + scrollX <= 0) {
                        // 若滑回起始位置，则不再允许继续右滑
                        mItemLayout.scrollTo(ITEM_STATE_FIRST, 0);
                        return true;
                    } else if (dx + scrollX >= mMaxLength) {
                        // 若左滑到末尾，则不再允许继续左滑
                        mItemLayout.scrollTo(mMaxLength, 0);
                        return true;
                    }
                    mItemLayout.scrollBy(dx, 0);

                }
                break;

            case MotionEvent.ACTION_UP:
                // Units of 1000 give pixels per second; negative X means leftward.
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocityX = mVelocityTracker.getXVelocity();
                float velocityY = mVelocityTracker.getYVelocity();
                int distanceX = 0;
                int scrX = mItemLayout.getScrollX();
                // Fast horizontal swipes (over 100 px/s and faster than vertical) decide by
                // direction: leftward opens, e.g. scrX 200 of 300 moves 100 more; rightward closes
                // by -scrX.
                if (Math.abs(velocityX) > 100 && Math.abs(velocityX) > Math.abs(velocityY)) {
                    // 若向左滑动的速度大于100，则显示删除按钮
                    if (velocityX <= -100) {
                        distanceX = mMaxLength - scrX;
                        mDeleteBtnState = STATE_OPEN;
                        // 若向右滑动的速度大于100，则关闭删除按钮
                    } else if (velocityX > 100) {
                        distanceX = -scrX;
                        mDeleteBtnState = STATE_CLOSING;
                    }
                } else {
                    // Slow releases snap to the nearer end: with mMaxLength 300 the mark is 150,
                    // so scrX 160 opens by 140 and scrX 40 closes by -40.
                    int mMaxLength_two = mMaxLength / 2;
                    if (scrX >= mMaxLength_two) {
                        // 若向左滑动的距离超过按钮的一半，则显示删除按钮
                        distanceX = mMaxLength - scrX;
                        mDeleteBtnState = STATE_OPEN;
                    } else if (scrX >= mMaxLength_two) {
                        distanceX = ITEM_STATE_FIRST;
                    } else {
                        distanceX = -scrX;
                        mDeleteBtnState = STATE_CLOSING;
                    }
                }

                // computeScroll applies the animation frame by frame; isStartScroll lets it update
                // the state once at the end.
                mScroller.startScroll(scrX, 0, distanceX, 0, ANIMATION_DURATION);
                isStartScroll = true;
                invalidate();

                // Clearing keeps this gesture's samples out of the next one's velocity.
                mVelocityTracker.clear();
                // 若列表未滚动且未侧滑，则视为点击该Item
                if (Math.abs(getScrollYDistance() - scrollY) <= 0 && !isItemMoving) {
                    mOnListItemClickListener.onListItemClick(mPosition);
                }
                isItemMoving = false;
                Log.d(TAG, "onTouchEvent:ydistance " + getScrollYDistance());
                break;
        }


        Log.d(TAG, "onTouchEvent: " + x);
        mLastX = x;
        mLastY = y;

        // Every event not returned from above, including ACTION_CANCEL which has no case here,
        // reaches the superclass; a cancelled drag leaves the row where it stopped.
        return super.onTouchEvent(event);
    }

    /**
     * Animation time in milliseconds.
     */
    private static final int ANIMATION_DURATION = 200;
    /**
     * State cycle: CLOSE, then OPEN or CLOSING after UP, then DELETING or CLOSE when the animation
     * ends; DELETING returns to CLOSE on the next DOWN or an action-view tap.
     */
    private static final int STATE_CLOSE = 0;
    private static final int STATE_CLOSING = 1;
    private static final int STATE_OPEN = 2;
    private static final int STATE_DELETING = 3;
    private static final int ITEM_STATE_FIRST = 0;
    private boolean isStartScroll;

    @Override
    public void computeScroll() {
        Log.d(TAG, "computeScroll: ");
        // Runs while drawing after invalidate(); keeps moving mItemLayout and requesting frames
        // until the scroller ends. A new Scroller starts finished, so nothing is read before the
        // first touch.
        if (mScroller.computeScrollOffset()) {
            mItemLayout.scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        } else if (isStartScroll) {
            isStartScroll = false;
            // Runs once per animation: CLOSING settles to CLOSE and OPEN to DELETING.
            if (mDeleteBtnState == STATE_CLOSING) mDeleteBtnState = STATE_CLOSE;
            if (mDeleteBtnState == STATE_OPEN) mDeleteBtnState = STATE_DELETING;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Nulling the field tells onTouchEvent to obtain a fresh tracker.
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
        super.onDetachedFromWindow();
    }

    public void setOnListItemClickListener(OnListItemClickListener onListItemClickListener) {
        mOnListItemClickListener = onListItemClickListener;
    }

    public interface OnEditClickListener {
        void oneditclick(int mPosition);
    }

    public void setOnEditClickListener(OnEditClickListener editClickListener) {
        this.onEditClickListener = editClickListener;
    }

    public interface OnCancelClickListener {
        void oncancelclick(int mPossition);
    }

    public void setOnCancelClickListener(OnCancelClickListener cancelClickListener) {
        this.onCancelClickListener = cancelClickListener;
    }

    public interface OnListItemClickListener {
        void onListItemClick(int position);
    }

    /**
     * Approximates list scroll as first visible position × its height − its top, e.g. 2 × 80 −
     * (−30) = 190; assumes equal row heights and at least one laid-out row.
     */
    public int getScrollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();

        Log.d("TAG", "getScrollYDistance: " + position + "  " + firstVisiableChildView.getTop() + " " + firstVisiableChildView.getLeft() + " " + firstVisiableChildView.getRight() + " " + firstVisiableChildView.getBottom() + " " + firstVisiableChildView.getPaddingBottom() + " " + firstVisiableChildView.getPaddingLeft());
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }
}
