/*
 * Lets one row at a time slide left to reveal its two action buttons, tv_bianji and tv_chongzhi.
 * ACTION_DOWN finds the touched row's KeHuListAdapter.EventHolder, keeps its ly_layout as the view
 * to slide, and wires the two buttons. ACTION_MOVE drags that layout between 0 and mMaxLength.
 * ACTION_UP chooses open or closed from fling speed or the half-way point, then starts a Scroller
 * animation that computeScroll plays. mDeleteBtnState carries the menu state across these steps. A
 * touch with no vertical list scroll and no horizontal drag is reported as a row click.
 */
package com.example.lib_customer.adpter;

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

/*
 *侧滑删除效果的recyclerview
 */

public class KeHuListRecycleView extends RecyclerView {

    private Context mContext;
    private static final String TAG = "SwipRecyclerview";
    /**
     * Animates the row's horizontal scroll; computeScroll copies its current x onto mItemLayout
     * each frame.
     */
    private Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    /**
     * Adapter position of the row picked at the last ACTION_DOWN; all three listeners receive it.
     */
    private int mPosition;

    /**
     * ACTION_UP sets this to 1 or 2. When the animation ends, computeScroll moves it to 0 or 3. A
     * button click or a DOWN on an open menu sets 0 directly.
     */
    private int mDeleteBtnState;//0正常，1收起运动中，2展开运动中，3菜单已展开
    /**
     * Null until the first DOWN lands on a row; until then every other event goes straight to
     * RecyclerView.
     */
    private LinearLayout mItemLayout;
    private TextView mBianji,nChongzhi;
    private OnItemBianjiListener mListener;
    private OnItemChongzhiListener nListener;
    /**
     * Vertical offset of the list taken at ACTION_DOWN and compared at ACTION_UP to tell a tap
     * from a scroll.
     */
    private int scrollY = 0;

    private OnListItemClickListener mOnListItemClickListener;
    //菜单栏的最大宽度
    private int mMaxLength;
    /**
     * Set when ACTION_UP starts an animation, so computeScroll settles mDeleteBtnState only once,
     * after the animation finishes.
     */
    private boolean isStartScroll;
    /**
     * True once a MOVE is more horizontal than vertical; it blocks the row click at ACTION_UP and
     * is reset there.
     */
    private boolean isItemMoving;

    public KeHuListRecycleView(Context context) {
        this(context, null);
    }

    public KeHuListRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeHuListRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mScroller = new Scroller(context, new LinearInterpolator());
        // Obtained here and again on reattach, recycled in onDetachedFromWindow.
        mVelocityTracker = VelocityTracker.obtain();
    }

    /**
     * 滑动
     */
    private int mLastX;
    /**
     * Coordinates of the previous handled event, so each MOVE's delta is measured from the event
     * before it.
     */
    private int mLastY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is recorded, including ones passed straight to the list, so the velocity at
        // ACTION_UP covers the whole gesture.
        mVelocityTracker.addMovement(event);
        int x = (int) event.getX();
        int y = (int) event.getY();//获得垂直坐标系坐标，
        Log.d(TAG, "onTouchEvent: " + "mask" + event.getActionMasked());
        if (mItemLayout == null && event.getAction() != MotionEvent.ACTION_DOWN) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // A finger moving left gives a positive dx, and a positive scroll moves the
                // content left to reveal the buttons: mLastX 300 and x 280 give dx 20, taking
                // scrollX from 0 to 20.
                int dx = mLastX - x;
                int dy = mLastY - y;
                int scrollX = mItemLayout.getScrollX();
                int daxiao = scrollX + dx;
                Log.d(TAG, "onTouchEvent: " + "mLastX= " + mLastX + " ,x=" + x + " ,mLastY=" + mLastY + " ,y=" + y + " ,scrollX=" + scrollX + " ，daxiao=" + daxiao);

                // Only moves that are mostly horizontal drag the row; vertical ones leave it where
                // it is.
                if (Math.abs(dx) > Math.abs(dy)) {
                    isItemMoving = true;
                    // Clamps the drag: with mMaxLength 200, scrollX 190 and dx 20, the sum 210
                    // snaps to 200. These returns skip the mLastX and mLastY update, so the next
                    // MOVE measures from the last point that was not clamped.
                    if (scrollX + dx <= 0) {//限制滑动范围，最小是0，最大是mMaxLength
                        mItemLayout.scrollTo(0, 0);
                        return true;
                    } else if (scrollX + dx >= mMaxLength) {
                        mItemLayout.scrollTo(mMaxLength, 0);
                        return true;
                    }
                    mItemLayout.scrollBy(dx, 0);//滑动使用scrollBy
                }
                break;
            case MotionEvent.ACTION_DOWN:
                if (mDeleteBtnState != 0) {
                    //菜单已展开时先收起，本次触摸不再处理
                    if (mDeleteBtnState == 3) {
                        // Animates back by the full menu width, which reaches 0 from a fully open
                        // row. The state goes straight to 0 without isStartScroll, so
                        // computeScroll does not settle it again.
                        mScroller.startScroll(mItemLayout.getScrollX(), 0, -mMaxLength, 0, 200);
                        invalidate();
                        mDeleteBtnState = 0;
                    }
                    // During an animation (state 1 or 2) the touch is dropped without change.
                    // Returning false on DOWN stops the framework from sending the rest of this
                    // gesture here.
                    return false;
                } else {
                    View mTouchFrameLayout = findChildViewUnder(x, y);//找到当前手指点击的view
                    Log.d(TAG, "onTouchEvent: " + mTouchFrameLayout);
                    // A touch that misses every row, such as below the last one, starts no slide.
                    if (mTouchFrameLayout == null) {
                        return false;
                    }
                    // Records the list's vertical offset so ACTION_UP can see whether the list
                    // scrolled during this touch.
                    scrollY = getScrollYDistance();
                    // The cast requires the attached adapter to be KeHuListAdapter.
                    KeHuListAdapter.EventHolder holder = (KeHuListAdapter.EventHolder) getChildViewHolder(mTouchFrameLayout);
                    mItemLayout = holder.ly_layout;
                    mPosition = holder.getAdapterPosition();

                    mBianji = holder.tv_bianji;
                    nChongzhi = holder.tv_chongzhi;
                    // The open distance is the sum of both button widths, for example 120 + 120 =
                    // 240. It is re-read on each DOWN, so it follows the current layout.
                    mMaxLength = mBianji.getWidth() + nChongzhi.getWidth();
                    //添加对编辑、充值按钮的点击监听
                    mBianji.setClickable(true);
                    // The listeners are replaced on every DOWN and read mPosition at click time.
                    // After the callback the row snaps shut without animation.
                    // setOnItemBianjiListener must be called before any tap.
                    mBianji.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.d(TAG, "onClick: mPosition= " + mPosition);
                            mListener.onBianjiClick(mPosition);
                            mItemLayout.scrollTo(0, 0);
                            mDeleteBtnState = 0;
                        }
                    });
                    nChongzhi.setClickable(true);
                    // Same as the edit button, and it needs setOnItemChongzhiListener to have been
                    // called.
                    nChongzhi.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.d(TAG, "onClick: mPosition= " + mPosition);
                            nListener.onChongzhiClick(mPosition);
                            mItemLayout.scrollTo(0, 0);
                            mDeleteBtnState = 0;
                        }
                    });
                }
                break;
            case MotionEvent.ACTION_UP:
                // A unit of 1000 gives velocities in pixels per second.
                mVelocityTracker.computeCurrentVelocity(1000);
                float xVelocity = mVelocityTracker.getXVelocity();
                float yVelocity = mVelocityTracker.getYVelocity();
                int newScrollX = 0;
                int mScrollX = mItemLayout.getScrollX();

                // A fling needs more than 100 px/s, mostly horizontal, so one of the two branches
                // below always runs. Moving right closes the row and moving left opens it.
                // newScrollX is a delta: with scrollX 150, mMaxLength 240 and velocity -500, the
                // delta is 90, ending at 240 with state 2.
                if (Math.abs(xVelocity) > 100 && Math.abs(xVelocity) > Math.abs(yVelocity)) {
                    if (xVelocity > 100) {//侧滑隐藏
                        newScrollX = -mScrollX;
                        mDeleteBtnState = 1;
                    } else if (xVelocity <= -100) {//侧滑展开
                        newScrollX = mMaxLength - mScrollX;
                        mDeleteBtnState = 2;
                    }
                } else {
                    // Without a fling the row opens if it is at least half out: with mMaxLength
                    // 240, scrollX 130 gets delta 110 to 240, while scrollX 50 falls to the last
                    // branch with delta -50 to 0 and state 1.
                    if (mScrollX >= mMaxLength / 2) {//展开
                        newScrollX = mMaxLength - mScrollX;
                        mDeleteBtnState = 2;
                    } else if (mScrollX >= mMaxLength / 2) {//收缩
                        newScrollX = 0;
                    } else {//收缩
                        newScrollX = -mScrollX;
                        mDeleteBtnState = 1;
                    }
                }
                // Even a plain tap starts a zero-length animation with state 1, which
                // computeScroll then returns to 0.
                mScroller.startScroll(mScrollX, 0, newScrollX, 0, 200);
                isStartScroll = true;
                invalidate();
                // Clearing lets the next gesture's velocity start fresh.
                mVelocityTracker.clear();//重置
                //列表未发生纵向滚动且条目未被拖动时，视为点击条目
                if (Math.abs(getScrollYDistance() - scrollY) <= 0 && !isItemMoving) {
                    mOnListItemClickListener.onListItemClick(mPosition);
                }
                isItemMoving = false;
                Log.d(TAG, "onTouchEvent:ydistance " + getScrollYDistance());
                break;
        }
        Log.d(TAG, "onTouchEvent: " + x);
        // Also runs after DOWN, so the first MOVE measures from the touch-down point.
        mLastX = x;
        mLastY = y;
        // Passing events on to RecyclerView keeps vertical list scrolling working alongside the
        // row slide.
        return super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        Log.d(TAG, "computeScroll: ");
        // While the Scroller runs, each frame moves the row and asks for another frame. The first
        // call after it ends settles state 1 to 0 and state 2 to 3.
        if (mScroller.computeScrollOffset()) {
            mItemLayout.scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        } else if (isStartScroll) {
            isStartScroll = false;
            if (mDeleteBtnState == 1) {//收起完成，恢复正常
                mDeleteBtnState = 0;
            }
            if (mDeleteBtnState == 2) {//展开完成
                mDeleteBtnState = 3;
            }
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        // Frees the tracker when the view leaves the window; onAttachedToWindow obtains a new one.
        mVelocityTracker.recycle();
        mVelocityTracker = null;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After a detach the tracker is null, so reattaching obtains a new one; the check keeps
        // the first attach from replacing the tracker obtained in the constructor.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
    }

    public interface OnItemBianjiListener {
        void onBianjiClick(int position);
    }

    public void setOnItemBianjiListener(OnItemBianjiListener listener) {
        this.mListener = listener;
    }

    public interface OnItemChongzhiListener {
        void onChongzhiClick(int position);
    }

    public void setOnItemChongzhiListener(OnItemChongzhiListener listener) {
        this.nListener = listener;
    }

    public interface OnListItemClickListener {
        void onListItemClick(int position);
    }

    public void setOnListItemClickListener(OnListItemClickListener listener) {
        this.mOnListItemClickListener = listener;
    }

    /**
     * Estimates the list's vertical scroll as first visible position × that row's height − its
     * top: position 3, height 100 and top -40 give 340. It needs a LinearLayoutManager and at
     * least one visible row.
     */
    public int getScrollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        Log.d("TAG", "getScrollYDistance: "+position + "  " + firstVisiableChildView.getTop()+" "
                +firstVisiableChildView.getLeft()+" "+firstVisiableChildView.getRight()+" "+firstVisiableChildView.getBottom()+" "
                +firstVisiableChildView.getPaddingBottom()+" "+firstVisiableChildView.getPaddingLeft());
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }
}
