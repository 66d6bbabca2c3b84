/*
 * Extends RecyclerView with swipe-to-reveal delete for DialogRuKuDanAdapter rows. A touch-down
 * records the row under the finger, along with its sliding layout and delete view. Horizontal
 * moves scroll that layout between zero and the delete view's width. On release, a Scroller
 * animation run through computeScroll snaps the row fully open or closed. A tap that neither
 * scrolls the list nor moves a row goes to OnListItemClickListener, and a tap on the revealed
 * delete view goes to OnItemDeleteListener.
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

public class DialogRuKuDanRecycleView extends RecyclerView {

    private static final String TAG = "SwipRecyclerview";
    private OnItemDeleteListener mListener;
    private Scroller mScroller;
    private OnListItemClickListener mOnListItemClickListener;//ListItem的点击事件
    private Context mContext;
    private int mLastX;
    /**
     * Swipe state, read on touch-down and advanced by computeScroll: 0 is closed and idle, 2
     * opening, 3 fully open and 1 closing.
     */
    private int mDeleteBtnState;
    private LinearLayout mItemLayout;
    private int mPosition;

    private TextView mDelete;
    /**
     * Width of the delete view in pixels, read on each touch-down. It bounds the row's horizontal
     * scroll to the range 0 to mMaxLength.
     */
    private int mMaxLength;
    private int mLastY;
    /**
     * Set when an animation starts, so that computeScroll advances the state only once, after that
     * animation ends.
     */
    private boolean isStartScroll;
    /**
     * List offset from getScrollYDistance at touch-down. On release it is compared with the
     * current offset to tell a tap from a vertical scroll.
     */
    private int scrollY = 0;
    private VelocityTracker mVelocityTracker;
    /**
     * Becomes true once any move in the gesture is more horizontal than vertical. It blocks the
     * tap callback and is cleared on release.
     */
    private boolean isItemMoving;


    public DialogRuKuDanRecycleView(Context context) {
        this(context, null);
    }

    public DialogRuKuDanRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialogRuKuDanRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mScroller = new Scroller(context, new LinearInterpolator());
        // A tracker is obtained here and on each reattach, and is recycled in onDetachedFromWindow.
        mVelocityTracker = VelocityTracker.obtain();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every event goes to the tracker so that the release velocity covers the whole gesture;
        // the tracker is cleared after each release.
        mVelocityTracker.addMovement(ev);
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        Log.d(TAG, "onTouchEvent: mask" + ev.getActionMasked());
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // While a row is not closed, a touch acts only on that row: an open row starts a
                // 200 ms close animation. Returning false from a down event means the rest of the
                // gesture is not delivered here.
                if (mDeleteBtnState != 0) {
                    if (mDeleteBtnState == 3) {
                        //如果被打开了，按下关闭deleteLayout的组件
                        mScroller.startScroll(mItemLayout.getScrollX(), 0, -mMaxLength, 0,200);
                        invalidate();
                        mDeleteBtnState = 1;
                        isStartScroll = true;
                    }
                    return false; //删除按钮不在默认状态时不处理本次事件
                }
                View view = findChildViewUnder(x, y);
                Log.d(TAG, "onTouchEvent: " + view);
                // A touch on empty space with no row under it is dropped the same way.
                if (view == null) {
                    return false;
                }
                //记录上次列表的Y位置
                scrollY = getScrollYDistance();
                // This cast requires the adapter to be DialogRuKuDanAdapter. The row's layout,
                // adapter position and delete view become the targets of the later move and up
                // steps.
                DialogRuKuDanAdapter.EventHolder childViewHolder = (DialogRuKuDanAdapter.EventHolder) getChildViewHolder(view);
                mItemLayout = childViewHolder.mLayout;
                mPosition = childViewHolder.getAdapterPosition();
                mDelete = childViewHolder.tv_dialog_rukudan_shanchu;
                mMaxLength = mDelete.getWidth();
                mDelete.setClickable(true);
                // The listener is attached again on every touch-down, so it reports the position
                // of the row touched last. After the callback the row jumps back to zero without
                // animation and the state returns to closed.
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
                // dx is positive when the finger moves left; that raises the row's scrollX and
                // reveals the delete view.
                int dx = mLastX - x;
                int dy = mLastY - y;
                // daxiao is the scroll the row would reach, and it is clamped to the range 0 to
                // mMaxLength. With a 200 px delete view, scrollX 150 and dx 80 give 230, so the
                // row is pinned at 200.
                int daxiao = mItemLayout.getScrollX() + dx;
                int scrollX = mItemLayout.getScrollX();
                Log.d(TAG, "onTouchEvent: mLastX= " + mLastX + " ,x=" + x + " ,mLastY=" + mLastY + " ,y=" + y + " ,scrollX=" + scrollX + " ，daxiao=" + daxiao);
                //    Math.abs(dx) > Math.abs(dy) 最核心的条件，判断是水平滑动，还是垂直滑动
                if (Math.abs(dx) > Math.abs(dy)) {
                    isItemMoving=true;
                    if (daxiao <= 0) {    //继续向右滑动
                        mItemLayout.scrollTo(0, 0);
                        // Returning true skips super.onTouchEvent while the row is pinned at
                        // either end. Within the range, the event still reaches super after
                        // scrollBy.
                        return true;
                    } else if (daxiao >= mMaxLength) {    //向左滑动到最大距离
                        mItemLayout.scrollTo(mMaxLength, 0);
                        return true;
                    }
                    mItemLayout.scrollBy(dx, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 计算手指的移动速度，正值向右移动，负值向左移动
                mVelocityTracker.computeCurrentVelocity(1000);
                float xV = mVelocityTracker.getXVelocity();
                float yV = mVelocityTracker.getYVelocity();
                int dx1;
                int upScrollX = mItemLayout.getScrollX();
                // A fling faster than 100 px/s that is more horizontal than vertical is decided by
                // direction alone. Leftward opens by the remaining width (200 - 60 = 140 px), and
                // rightward closes by -scrollX.
                if (Math.abs(xV) > 100 && Math.abs(xV) > Math.abs(yV)) {
                    if (xV <= -100) {
                        dx1 = mMaxLength - upScrollX;
                        mDeleteBtnState = 2;
                    } else if (xV > 100) {
                        dx1 = -upScrollX;
                        mDeleteBtnState = 1;
                    } else {
                        dx1 = 0;
                    }
                } else {
                    // Otherwise the half-width rule decides. With a 200 px delete view, a release
                    // at 120 opens by 80 and a release at 90 closes by -90.
                    if (upScrollX >= mMaxLength / 2) {
                        //如果已滑出的部分超过或等于删除按钮宽度的一半。
                        dx1 = mMaxLength - upScrollX;
                        mDeleteBtnState = 2;
                    } else if (upScrollX >= mMaxLength / 2) {
                        dx1 = 0;
                    } else {
                        //否则，松手展示item。
                        dx1 = -upScrollX;
                        mDeleteBtnState = 1;
                    }
                }
                // The snap always lasts 200 ms, even when dx1 is 0. When it finishes,
                // computeScroll turns the opening or closing state into open or closed.
                mScroller.startScroll(upScrollX, 0, dx1, 0,200);
                isStartScroll = true;
                invalidate();
                mVelocityTracker.clear();
                //Y轴滑动的距离，判断是否是点击事件
                int distance = getScrollYDistance();
                // A tap is reported only on a real up event where the list offset matches the
                // touch-down value and no row moved horizontally. It uses the position read at
                // touch-down, and the listener is called directly, so it must be set.
                if (ev.getAction() == MotionEvent.ACTION_UP && Math.abs(distance - scrollY) <= 0 &&!isItemMoving) {
                    mOnListItemClickListener.onListItemClick(mPosition);
                }
                isItemMoving=false;
                Log.d(TAG, "onTouchEvent:ydistance " + getScrollYDistance());
                break;
        }
        Log.d(TAG, "onTouchEvent: " + x);
        // The current point becomes the reference for the next move's delta. Paths that returned
        // earlier keep the previous reference.
        mLastX = x;
        mLastY = y;
        // Passing the event on lets RecyclerView scroll the list vertically alongside the row
        // handling.
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        Log.d(TAG, "computeScroll: ");
        // On each frame the cached row moves to the animation's current offset and another draw is
        // requested, until the Scroller finishes. The y offset stays 0 because startScroll was
        // given no vertical distance.
        if (mScroller.computeScrollOffset()) {
            mItemLayout.scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        } else {
            // After the animation ends, opening (2) becomes open (3) and closing (1) becomes
            // closed (0), which lets the next touch-down pick a row again.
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

    //设置删除按钮监听器
    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        this.mListener = listener;
    }

    //RecyclerView的listitem点击事件监听器
    public void setOnListItemClickListener(OnListItemClickListener onListItemClickListener) {
        mOnListItemClickListener = onListItemClickListener;
    }

    //自定义删除按钮监听器
    public interface OnItemDeleteListener {
        void onDeleteClick(int position);
    }

    //自定义RecyclerView的Listitem点击事件接口
    public interface OnListItemClickListener {
        void onListItemClick(int position);
    }

    //计算recyclerView垂直方向的位移
    public int getScrollYDistance() {
        // Estimates the list's vertical scroll as the first visible position times that row's
        // height, minus the row's top; position 3, height 100 and top -40 give 340. The result is
        // exact only when all rows have the same height. It needs a LinearLayoutManager and a
        // visible first row.
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        Log.d("TAG", "getScrollYDistance: " + position + "  " + firstVisiableChildView.getTop() + " " + firstVisiableChildView.getLeft() + " " + firstVisiableChildView.getRight() + " " + firstVisiableChildView.getBottom() + " " + firstVisiableChildView.getPaddingBottom() + " " + firstVisiableChildView.getPaddingLeft());
        int top = position * itemHeight - firstVisiableChildView.getTop();
        return top;
    }

}
