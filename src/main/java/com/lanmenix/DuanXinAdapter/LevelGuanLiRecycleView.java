/*
 * A RecyclerView that lets one row at a time slide left to reveal two buttons, delete and edit. It
 * tells taps, horizontal swipes and vertical scrolling apart. onTouchEvent picks the touched row
 * on ACTION_DOWN and follows the finger on ACTION_MOVE. On ACTION_UP or ACTION_CANCEL it starts a
 * Scroller animation, which computeScroll plays frame by frame on that row's layout.
 * mDeleteBtnState carries the open or closed state between gestures and frames. Row holders must
 * be levelGuanLiAdapter.EventHolder and the layout manager a LinearLayoutManager, because both are
 * cast unchecked.
 */
package com.lanmenix.DuanXinAdapter;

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

public class LevelGuanLiRecycleView extends RecyclerView {
    private static final String TAG = "SwipRecyclerview";
    /**
     * Vertical list offset from getScrollYDistance. It is saved at ACTION_DOWN and compared at
     * ACTION_UP: an unchanged offset with no horizontal move counts as a tap.
     */
    private int scrollY = 0;
    /**
     * The values are 0 for closed and at rest, 2 while opening, 3 for open and at rest, and 1
     * while closing. computeScroll turns 2 into 3 and 1 into 0 once the animation ends.
     */
    private int mDeleteBtnState;   // 删除按钮状态
    private Scroller mScroller;     // 控制 item 划过距离
    private VelocityTracker mVelocityTracker;   // 速度追踪
    private int mLastX, mLastY;
    private boolean isItemMoving;
    private boolean isStartScroll;  // 是否开始滚动
    private TextView mDelete, nBianji;
    /**
     * Widest slide in pixels: the sum of the delete and edit button widths, measured again on each
     * ACTION_DOWN.
     */
    private int mMaxLength;   // 最大值
    private LinearLayout mItemLayout; // 当前 item 布局
    private Context mContext;
    private OnItemDeleteListener mListener;
    private OnItemBianjiListener nListener;
    private OnListItemClickListener mOnListItemClickListener; // 点击列表 监听
    private int mPosition; // 位置

    public LevelGuanLiRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        // The LinearInterpolator gives the settle animation a constant speed.
        mScroller = new Scroller(context, new LinearInterpolator());
        mVelocityTracker = VelocityTracker.obtain();
    }

    public LevelGuanLiRecycleView(Context context) {
        // Both shorter constructors chain to the three-argument one, so the scroller and velocity
        // tracker exist however the view is created.
        this(context, null);
    }

    public LevelGuanLiRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Every event is fed to the tracker so that ACTION_UP can read a velocity for the whole
        // gesture.
        mVelocityTracker.addMovement(e);
        // 注意使用的是 getX/getY()  而非 getRawX/getRawY()
        int x = (int) e.getX();
        int y = (int) e.getY();
        Log.d(TAG, "onTouchEvent: mask" + e.getActionMasked());
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // While a row is open or animating, a new touch never starts a gesture. An open
                // row (state 3) animates shut by -mMaxLength over 200 ms, and the state is set
                // straight to 0. Returning false on ACTION_DOWN means this view gets no further
                // events of the gesture.
                if (mDeleteBtnState != 0) {
                    if (mDeleteBtnState == 3) {
                        // 空闲 无偏移
                        mScroller.startScroll(mItemLayout.getScrollX(), 0
                                , -mMaxLength, 0, 200);
                        invalidate();
                        mDeleteBtnState = 0;
                    }
                    return false;
                }
                View view = findChildViewUnder(x, y);    // 找到触点所在的 子view
                Log.d(TAG, "onTouchEvent: " + view);
                // A touch that hits no child, such as below the last row, is declined the same
                // way.
                if (view == null) {
                    return false;
                }

                scrollY = getScrollYDistance();
                // The row's layout, position, buttons and slide limit are stored for the rest of
                // the gesture and for the button listeners.
                levelGuanLiAdapter.EventHolder viewHolder = (levelGuanLiAdapter.EventHolder) getChildViewHolder(view);
                mItemLayout = viewHolder.ly_layout;
                mPosition = viewHolder.getAdapterPosition();
                mDelete = viewHolder.tv_shanchu;
                nBianji = viewHolder.tv_bianji;
                mMaxLength = mDelete.getWidth() + nBianji.getWidth();
                mDelete.setClickable(true);
                // The listeners are attached again on every ACTION_DOWN and read mPosition when
                // tapped, so they report the row touched last. After the callback, the row jumps
                // closed with no animation.
                mDelete.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d(TAG, "onClick: mPosition= " + mPosition);
                        /**
                         * 点击列表删除 事件
                         */
                        mListener.onDeleteClick(mPosition);
                        mItemLayout.scrollTo(0, 0);
                        mDeleteBtnState = 0;

                    }
                });

                nBianji.setClickable(true);
                nBianji.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d(TAG, "onClick: mPosition= " + mPosition);
                        /**
                         * 点击列表编辑 事件
                         */
                        nListener.onBianjiClick(mPosition);
                        mItemLayout.scrollTo(0, 0);
                        mDeleteBtnState = 0;

                    }
                });
                break;

            case MotionEvent.ACTION_MOVE:
                // A positive deltaX means the finger moved left since the last event, which slides
                // the row further open.
                int deltaX = mLastX - x;
                int deltaY = mLastY - y;
                int itemScrollX = mItemLayout.getScrollX();  // 已偏移量
                int dx = itemScrollX + deltaX;
                Log.d(TAG, "onTouchEvent: mLastX= " + mLastX + " ,x=" + x + " ,mLastY=" + mLastY + " ,y=" + y
                        + " ,scrollX=" + itemScrollX + " ，daxiao=" + dx);
                /**
                 * 横向滑动标准 != 纵向滚动标准
                 */
                if (Math.abs(deltaX) > Math.abs(deltaY)) {
                    // Reached only for mostly horizontal moves. Mostly vertical moves skip this
                    // block and go on to the normal list scroll.
                    isItemMoving = true; // 判断是横向移动
                    // 再次左滑 不处理
                    if (dx <= 0) {
                        // The target offset dx is held to the range 0..mMaxLength. Example with
                        // mMaxLength 300: an offset of 250 plus an 80 px move gives 330, so the
                        // row is pinned at 300. Returning here skips both the mLastX/mLastY update
                        // and the super call.
                        mItemLayout.scrollTo(0, 0);
                        return true;
                    } else if (dx >= mMaxLength) {   // 含有删除按钮宽
                        mItemLayout.scrollTo(mMaxLength, 0);
                        return true;
                    } else {
                        // 位移 取负值
                        mItemLayout.scrollBy(deltaX, 0);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Velocity is in pixels per second, and a negative x value means a leftward fling.
                mVelocityTracker.computeCurrentVelocity(1000);
                float xVelocity = mVelocityTracker.getXVelocity();
                float yVelocity = mVelocityTracker.getYVelocity();
                int currentScrollX = mItemLayout.getScrollX();
                int finalScrollX = 0;
                // A fling faster than 100 px/s that is more horizontal than vertical is decided by
                // direction. Otherwise the row settles by position and opens when at least half of
                // mMaxLength is showing.
                if (Math.abs(xVelocity) > 100 && Math.abs(xVelocity) > Math.abs(yVelocity)) {
                    /**
                     * 根据滑动方向 显示或隐藏按钮
                     */
                    if (xVelocity <= -100) {
                        // startScroll takes a distance, not a target, so the remaining distance to
                        // fully open is mMaxLength minus the current offset.
                        finalScrollX = mMaxLength - currentScrollX;
                        mDeleteBtnState = 2;

                    } else if (xVelocity > 100) {
                        finalScrollX = -currentScrollX;
                        mDeleteBtnState = 1;
                    }
                } else {
                    if (currentScrollX >= mMaxLength / 2) {
                        finalScrollX = mMaxLength - currentScrollX;
                        mDeleteBtnState = 2;
                    } else if (!(currentScrollX < mMaxLength / 2)) {
                        finalScrollX = 0;
                    } else {
                        // Example with mMaxLength 300: an offset of 120 is under 150, so the row
                        // scrolls -120 back to 0 and the state becomes 1.
                        finalScrollX = -currentScrollX;
                        mDeleteBtnState = 1;
                    }
                }
                // The animation runs for 200 ms. isStartScroll lets computeScroll settle the state
                // once it finishes.
                mScroller.startScroll(currentScrollX, 0
                        , finalScrollX, 0, 200);
                isStartScroll = true;   // 开始滚动
                invalidate();
                mVelocityTracker.clear();
                // The row click is reported only when the list offset is unchanged since
                // ACTION_DOWN and no horizontal move took place.
                if (Math.abs(getScrollYDistance() - scrollY) <= 0) {
                    if (!isItemMoving)
                        /**
                         * 点击列表 事件
                         */
                        mOnListItemClickListener.onListItemClick(mPosition);
                }
                isItemMoving = false;
                Log.d(TAG, "onTouchEvent:ydistance " + getScrollYDistance());
                break;
            case MotionEvent.ACTION_CANCEL:
                // An interrupted gesture settles the row closed and reports no click.
                int cancelX = mItemLayout.getScrollX();
                mScroller.startScroll(cancelX, 0, -cancelX, 0, 200);
                // computeScroll turns state 1 into 0 when this closing animation ends.
                mDeleteBtnState = 1;
                isStartScroll = true;
                invalidate();
                mVelocityTracker.clear();
                isItemMoving = false;
                break;
        }
        Log.d(TAG, "onTouchEvent: " + x);
        mLastX = x;
        mLastY = y;
        return super.onTouchEvent(e);
    }

    @Override
    public void computeScroll() {
        Log.d(TAG, "computeScroll: ");
        // While the scroller runs, each frame moves the stored row layout, not the list, and
        // invalidate asks for the next frame.
        if (mScroller.computeScrollOffset()) {
            mItemLayout.scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        } else if (isStartScroll) {
            /**
             *  滚动停止后操作
             */
            isStartScroll = false;
            // A finished opening (2) becomes open at rest (3), and a finished closing (1) becomes
            // closed at rest (0).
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
        // onDetachedFromWindow sets the tracker to null, so a view that is attached again needs a
        // new one.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Releases the tracker; it is obtained again when the view is attached.
        mVelocityTracker.recycle();
        mVelocityTracker = null;
        super.onDetachedFromWindow();
    }

    // 删除监听
    public interface OnItemDeleteListener {
        void onDeleteClick(int i);
    }

    public void setOnItemDeleteListener(OnItemDeleteListener l) {
        this.mListener = l;
    }

    // 修改监听
    public interface OnItemBianjiListener {
        void onBianjiClick(int i);
    }

    public void setOnItemBianjiListener(OnItemBianjiListener l) {
        this.nListener = l;
    }

    // 点击列表 监听
    public interface OnListItemClickListener {
        void onListItemClick(int i);
    }

    public void setOnListItemClickListener(OnListItemClickListener l) {
        this.mOnListItemClickListener = l;
    }

    /**
     * Estimates how far the list has scrolled: the first visible item's index times its height,
     * minus its top. Example: index 3, height 100 and top -40 give 340. The value is exact only
     * when all rows share one height.
     */
    public int getScrollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int index = layoutManager.findFirstVisibleItemPosition();
        View childAt = layoutManager.findViewByPosition(index);
        int itemHeight = childAt.getHeight();
        Log.d("TAG", "getScrollYDistance: " + index + "  " + childAt.getTop() + " " + childAt.getLeft() + " "
                + childAt.getRight() + " " + childAt.getBottom() + " " + childAt.getPaddingBottom() + " "
                + childAt.getPaddingLeft());
        return index * itemHeight - childAt.getTop();
    }
}
