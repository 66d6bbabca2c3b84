/*
 * Extends RecyclerView so that a GroupListAdapter row can be swiped left to reveal its edit and
 * delete buttons; plain taps on a row are also reported. ACTION_DOWN finds the row under the
 * finger and caches its sliding layout, buttons, button width total and position. ACTION_MOVE
 * scrolls that layout sideways within 0..mMaxLength. ACTION_UP or ACTION_CANCEL starts a 200 ms
 * Scroller settle that computeScroll plays frame by frame. mDeleteBtnState links these steps: it
 * is set when a settle starts, advanced when the settle ends, and read on the next ACTION_DOWN to
 * refuse the touch or close an open row.
 */
package com.lanmenix.YuanGongAdapter;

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

public class GroupListRecycleView extends RecyclerView {

    private static final String TAG = "SwipRecyclerview";
    private Context mContext;
    /**
     * Sliding layout of the row picked by the last accepted ACTION_DOWN. MOVE, UP and
     * computeScroll all act on it, so they rely on an earlier DOWN having found a row.
     */
    private LinearLayout mItemLayout;
    private TextView mDelete;
    private TextView nBianji;
    private OnItemDeleteListener mListener;
    private OnItemBianjiListener nListener;

    private Scroller mScroller;
    private VelocityTracker mVelocityTracker;

    // 记录最新的xy坐标
    private int mLastX;
    /**
     * mLastX and mLastY are updated at the end of each event that reaches the bottom of
     * onTouchEvent. Early returns skip that update, so after a clamped MOVE the next delta is
     * measured from the last unclamped point.
     */
    private int mLastY;

    // 侧滑按钮总宽度（删除+编辑）
    private int mMaxLength;

    // 侧滑删除按钮的状态 0：隐藏   1：显示 2：显示完全 3:将要隐藏
    private int mDeleteBtnState;


    // item移动状态，true：移动  false：未移动
    private boolean isItemMoving;

    /**
     * Adapter position taken at ACTION_DOWN. It is read when a button or tap fires, so it names
     * the row of the latest accepted gesture.
     */
    private int mPosition;

    /**
     * Set when ACTION_UP or ACTION_CANCEL starts the settle animation. When that animation ends,
     * computeScroll moves state 1 to 0 and state 2 to 3.
     */
    private boolean isStartScroll;

    /**
     * Called on a plain tap without a null check, so it must be set before the first tap.
     */
    private OnListItemClickListener mOnListItemClickListener;

    //记录滑动的距离
    private int scrollY = 0;


    public GroupListRecycleView(Context context) {
        this(context, null);
    }

    public GroupListRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupListRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;

        // X方向滑动
        mScroller = new Scroller(mContext, new LinearInterpolator());
        // The tracker is cleared after each gesture, recycled on detach and obtained again on
        // attach.
        mVelocityTracker = VelocityTracker.obtain();

    }

    /**
     * Returns false on a refused ACTION_DOWN, so the rest of that gesture does not come to this
     * view. A clamped MOVE returns true without passing the event to super. Every other path ends
     * in super.onTouchEvent, which still scrolls the list.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // 速度追踪
        mVelocityTracker.addMovement(event);

        int x = (int) event.getX();
        int y = (int) event.getY();

        int animX;
        int length;

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:

                // States 1 and 2 are set when a settle animation starts and changed only when it
                // ends, so a touch during that animation is refused.
                switch (mDeleteBtnState) {
                    case 1:
                    case 2:
                        return false;
                    // Row is fully open, so this touch only closes it. Example: mMaxLength 240 and
                    // scrollX 240 animate by -240 to 0 over 200 ms. isStartScroll stays false, so
                    // computeScroll leaves state 0, set here, unchanged.
                    case 3:
                        // 手指按下时候处于将要隐藏的状态
                        animX = mItemLayout.getScrollX();
                        length = -mMaxLength;
                        // 开始滑动
                        mScroller.startScroll(animX, 0, length, 0, 200);
                        invalidate();
                        mDeleteBtnState = 0;
                        return false;
                }

                // 查找落点的ViewHolder
                View v = findChildViewUnder(x, y);
                // No row under the finger, such as empty space below the last item: the gesture is
                // refused and the cached row stays as it was.
                if (v == null) return false;
                //记录滑动距离
                scrollY = getScrollYDistance();

                // The cast assumes the adapter is GroupListAdapter; any other holder type throws
                // ClassCastException.
                GroupListAdapter.EventHolder holder = (GroupListAdapter.EventHolder) getChildViewHolder(v);

                mItemLayout = ((LinearLayout) holder.ly_layout);
                mPosition = holder.getAdapterPosition();
                mDelete = ((TextView) holder.tv_shanchu);
                nBianji = ((TextView) holder.tv_bianji);
                // Measured on every DOWN, so it follows the current button widths. For example,
                // delete at 120 px and edit at 100 px give 220. Before the buttons are laid out,
                // both widths are 0.
                mMaxLength = mDelete.getWidth() + nBianji.getWidth();


                mDelete.setClickable(true);
                // Handlers are set again on each DOWN and read mPosition when clicked. After the
                // callback, the row snaps shut without animation and the state returns to 0.
                mDelete.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mListener.onDeleteClick(mPosition);
                        mItemLayout.scrollTo(0, 0);
                        mDeleteBtnState = 0;
                    }
                });

                nBianji.setClickable(true);
                nBianji.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        nListener.onBianjiClick(mPosition);
                        mItemLayout.scrollTo(0, 0);
                        mDeleteBtnState = 0;
                    }
                });

                break;
            case MotionEvent.ACTION_MOVE:

                // A positive dx means the finger moved left, which raises scrollX and uncovers the
                // buttons; for example, mLastX 300 and x 280 give dx 20.
                int dx = mLastX - x;
                int dy = mLastY - y;

                int currentX = mItemLayout.getScrollX();

                Log.d(TAG, "onTouchEvent: mLastX= " + mLastX + " ,x=" + x + " ,mLastY=" + mLastY + " ,y="
                        + y + " ,scrollX=" + currentX + " ，daxiao=" + (currentX + dx));

                // Only moves that are more horizontal than vertical slide the row. They also mark
                // the gesture as moving, which later rules out a tap.
                if (Math.abs(dx) > Math.abs(dy)) {
                    isItemMoving = true;
                    // Clamps the row to 0..mMaxLength. With mMaxLength 220, currentX 210 and dx
                    // 20, the sum 230 pins the row at 220.
                    if (currentX + dx <= 0) {
                        mItemLayout.scrollTo(0, 0);
                        return true;
                    } else if (currentX + dx >= mMaxLength) {
                        mItemLayout.scrollTo(mMaxLength, 0);
                        return true;
                    }
                    mItemLayout.scrollBy(dx, 0);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // A unit of 1000 gives pixels per second; a leftward swipe yields a negative vX.
                mVelocityTracker.computeCurrentVelocity(1000);
                float vX = mVelocityTracker.getXVelocity();
                float vY = mVelocityTracker.getYVelocity();

                int scrollX = mItemLayout.getScrollX();
                int scrollLength;

                // A fast horizontal release decides by direction: vX at or below -100 opens the
                // row fully (state 2), and vX above 100 closes it (state 1).
                if (Math.abs(vX) > 100 && Math.abs(vX) > Math.abs(vY)) {

                    if (vX <= -100) {
                        scrollLength = mMaxLength - scrollX;
                        mDeleteBtnState = 2;
                    } else if (vX > 100) {
                        scrollLength = -scrollX;
                        mDeleteBtnState = 1;
                    } else {
                        scrollLength = 0;
                    }

                } else {

                    // A slow release decides by position, using integer halving. With mMaxLength
                    // 220, scrollX 120 reaches 110 and opens by 100 more, while scrollX 90 closes
                    // by -90.
                    if (scrollX >= mMaxLength / 2) {
                        scrollLength = mMaxLength - scrollX;
                        mDeleteBtnState = 2;
                    } else if (scrollX >= mMaxLength / 2) {
                        scrollLength = 0;
                    } else {
                        scrollLength = -scrollX;
                        mDeleteBtnState = 1;
                    }

                }

                // isStartScroll lets computeScroll advance mDeleteBtnState once this animation
                // finishes.
                mScroller.startScroll(scrollX, 0, scrollLength, 0, 200);
                isStartScroll = true;

                // invalidate makes the view redraw, and drawing calls computeScroll, which keeps
                // the animation moving.
                invalidate();
                mVelocityTracker.clear();
                // A tap needs ACTION_UP, the list's vertical offset unchanged since ACTION_DOWN,
                // and no horizontal slide. The settle animation started above still runs.
                if (event.getAction() == MotionEvent.ACTION_UP
                        && Math.abs(getScrollYDistance() - scrollY) <= 0 && (!isItemMoving)) {
                    mOnListItemClickListener.onListItemClick(mPosition);
                }
                // Reset here so that the next gesture starts as a possible tap.
                isItemMoving = false;
                Log.d(TAG, "onTouchEvent:ydistance " + getScrollYDistance());
                break;
        }

        Log.d(TAG, "onTouchEvent: " + x);

        mLastX = x;
        mLastY = y;

        return super.onTouchEvent(event);
    }

    /**
     * While the Scroller runs, each frame copies its current x to the cached row and calls
     * invalidate to request the next frame. The end-of-settle state change happens once per settle
     * because isStartScroll is cleared.
     */
    @Override
    public void computeScroll() {
        Log.d(TAG, "computeScroll: ");
        if (mScroller.computeScrollOffset()) {
            mItemLayout.scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        } else {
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

    /**
     * The delete and edit listeners are called from the button handlers without a check, so both
     * must be set before a row can be opened.
     */
    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        mListener = listener;
    }

    public void setOnItemBianjiListener(OnItemBianjiListener listener) {
        nListener = listener;
    }

    public void setOnListItemClickListener(OnListItemClickListener listener) {
        mOnListItemClickListener = listener;
    }

    /**
     * 计算滑动的距离
     */
    public int getScrollYDistance() {
        // Requires a LinearLayoutManager and at least one visible child to measure.
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        Log.d("TAG", "getScrollYDistance: " + position + "  " + firstVisiableChildView.getTop() + " " +
                firstVisiableChildView.getLeft() + " " + firstVisiableChildView.getRight() + " " + firstVisiableChildView.getBottom()
                + " " + firstVisiableChildView.getPaddingBottom() + " " + firstVisiableChildView.getPaddingLeft());
        // Estimates the list's vertical offset by assuming every row has the first visible row's
        // height. Example: position 3, height 100 and top -40 give 3 × 100 + 40 = 340.
        int totalScroolHeight = (position) * itemHeight - firstVisiableChildView.getTop();
        return totalScroolHeight;
    }


    /**
     * Each callback receives mPosition, the adapter position taken at the last accepted
     * ACTION_DOWN.
     */
    public interface OnItemDeleteListener {
        void onDeleteClick(int position);
    }

    public interface OnItemBianjiListener {
        void onBianjiClick(int position);
    }

    public interface OnListItemClickListener {
        void onListItemClick(int position);
    }


}
