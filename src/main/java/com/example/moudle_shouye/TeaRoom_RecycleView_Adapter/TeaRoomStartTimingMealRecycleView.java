/*
 * Extends RecyclerView with swipe-to-reveal delete and tap detection for rows built by
 * TeaRoomStartTimingMealAdapter. On each down, onTouchEvent remembers the row under the finger,
 * its ll_layout and tv_delete, and that button's width as the slide limit. Moves slide ll_layout
 * horizontally between zero and that width. The up event picks open or closed from fling velocity
 * or slide distance and starts a 200 ms Scroller run, which computeScroll plays out frame by
 * frame. mDeleteBtnState links these steps, and a later down while the button is open slides it
 * shut.
 */
package com.example.moudle_shouye.TeaRoom_RecycleView_Adapter;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class TeaRoomStartTimingMealRecycleView extends RecyclerView {
    private static final String TAG = "SwipRecyclerview";
    private Scroller mScroller;// 手指抬起时，实现自动滚动的效果。

    /**
     * Coordinates of the previous event that reached the end of onTouchEvent; ACTION_MOVE measures
     * its delta against them.
     */
    private int mLastX;
    private int mLastY;
    /**
     * Adapter position of the row under the latest accepted down, reported by both the delete
     * click and the row click.
     */
    private int mPosition;

    /**
     * Read from tv_delete's width at every accepted down, so it follows the current layout rather
     * than a fixed value.
     */
    private int mMaxLength;// 最大滑动距离
    /**
     * Set at each accepted down; move, up and computeScroll all act on whichever row it names at
     * that time.
     */
    private LinearLayout mItemLayout;
    private TextView mDelete;
    /**
     * Set by any horizontally dominant move and cleared at up, so a gesture that slid the row is
     * not also reported as a tap.
     */
    private boolean isItemMoving;

    private VelocityTracker mVelocityTracker;

    /**
     * ACTION_UP sets 1 or 2, and computeScroll turns 1 into 0 and 2 into 3 when the slide ends. A
     * down in state 3 starts the slide back and sets 1, so 0 follows when that slide ends.
     */
    private int mDeleteBtnState; // 0:初始，1：滑动松开后删除按钮需要消失，2：滑动松开后删除按钮需要完全显示，3：删除按钮已完全显示
    /**
     * True from each startScroll until computeScroll first sees the Scroller finished, so the
     * state step from 1 or 2 happens once per run.
     */
    private boolean isStartScroll;

    public TeaRoomStartTimingMealRecycleView(@NonNull Context context) {
        this(context, null);
    }

    public TeaRoomStartTimingMealRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TeaRoomStartTimingMealRecycleView(Context mContext, AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
        this.mContext=mContext;
        // LinearInterpolator makes each 200 ms slide move at constant speed.
        mScroller = new Scroller(mContext, new LinearInterpolator());
        mVelocityTracker = VelocityTracker.obtain();// 获取速度追踪器，不能自己创建
    }

    /**
     * List vertical offset sampled at down; up compares it with a fresh reading to tell a tap from
     * a vertical scroll.
     */
    private int scrollY = 0;


    /**
     * 处理item的滑动删除和点击事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Every event, down included, is fed to the tracker so the velocity read at up covers the
        // whole gesture.
        mVelocityTracker.addMovement(e);
        int x = (int) e.getX();
        int y = (int) e.getY();
        Log.d(TAG, "onTouchEvent: mask" + e.getActionMasked());
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mDeleteBtnState!= 0){ // 删除按钮正在滑动或已显示
                    if(mDeleteBtnState == 3) { // 删除按钮已完全显示时再次按下，动画直接滑回去
                        // Slides from the current offset by minus the button width over 200 ms.
                        // From fully open (scrollX equal to mMaxLength) this ends at 0, and
                        // computeScroll then moves state 1 to 0.
                        mScroller.startScroll(mItemLayout.getScrollX(), 0, -mMaxLength, 0, 200);
                        isStartScroll = true;
                        invalidate();
                        mDeleteBtnState = 1;
                    }
                    // Returning false leaves this down unconsumed, so no new row is picked while a
                    // slide runs or the button is open.
                    return false;
                }

                View view = findChildViewUnder(x, y); // 找到手指按下位置的item
                Log.d(TAG, "onTouchEvent: "+view);
                // Touches between rows or below the last row are not consumed.
                if (view == null) return false;

                scrollY = getScrollYDistance();
                // Rows must come from TeaRoomStartTimingMealAdapter, because this cast expects
                // that adapter's EventHolder.
                TeaRoomStartTimingMealAdapter.EventHolder eventHolder = (TeaRoomStartTimingMealAdapter.EventHolder) getChildViewHolder(view);

                mItemLayout = eventHolder.ll_layout;
                mPosition = eventHolder.getAdapterPosition();
                mDelete = eventHolder.tv_delete;
                mMaxLength = mDelete.getWidth();

                mDelete.setClickable(true);// 保证能被touch到而不被touch穿透
                // A new listener is set at each down; when clicked it reads mPosition and
                // mItemLayout, snaps the row back with scrollTo instead of an animation, and
                // resets the state to 0.
                mDelete.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d(TAG, "onClick: mPosition= " + mPosition);
                        mListener.onDeleteClick(mPosition);
                        mItemLayout.scrollTo(0, 0);// 让item 还原到初始位置
                        mDeleteBtnState = 0;
                    }
                });
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left gives a positive dx, which raises scrollX and uncovers the
                // delete button; for example, mLastX 300 and x 280 give dx 20.
                int dx = mLastX - x;
                int dy = mLastY - y;
                int scrollX = mItemLayout.getScrollX();
                int lastX = mLastX;
                int lastY = mLastY;
                Log.d(TAG, "onTouchEvent: mLastX= " + lastX + " ,x=" + x + " ,mLastY=" + lastY + " ,y=" + y + " ,scrollX=" + scrollX + " ，daxiao=" + (scrollX + dx));
                if (Math.abs(dx) > Math.abs(dy)) { // 只有横向滑动，才响应横向删除功能
                    isItemMoving = true; //表明手指正在滑动
                    // Clamps the offset to the range zero to mMaxLength. With mMaxLength 200,
                    // scrollX 190 and dx 20, the sum 210 pins the row at 200. These paths return
                    // before mLastX and mLastY are updated.
                    if (scrollX + dx <= 0) {
                        mItemLayout.scrollTo(0, 0);
                        return true;
                    } else if (scrollX + dx >= mMaxLength) {
                        mItemLayout.scrollTo(mMaxLength, 0);
                        return true;
                    }
                    mItemLayout.scrollBy(dx, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                int desScroller = 0;
                // A unit of 1000 gives velocities in pixels per second.
                mVelocityTracker.computeCurrentVelocity(1000);// 计算单位时间内的速度
                float xVelocity = mVelocityTracker.getXVelocity();
                float yVelocity = mVelocityTracker.getYVelocity();
                int scrollerX = mItemLayout.getScrollX();
                // A fast horizontal fling decides by direction: leftward (negative) velocity opens
                // and rightward closes. For example, -800 px/s at scrollX 120 with mMaxLength 200
                // slides a further 80 and sets state 2.
                if (Math.abs(xVelocity) > 100 && Math.abs(xVelocity) > Math.abs(yVelocity)) { // 横向快速滑动
                    if (xVelocity <= -100) {
                        desScroller = mMaxLength - scrollerX;
                        mDeleteBtnState = 2;
                    } else if (xVelocity > 100) {
                        desScroller = -scrollerX;
                        mDeleteBtnState = 1;
                    }
                } else {// 慢速滑动，按滑动距离是否超过一半决定
                    // Otherwise the half-width rule decides: with mMaxLength 200, scrollX 100
                    // opens by a further 100 and sets state 2, while 99 closes by -99 and sets
                    // state 1.
                    if (scrollerX >= mMaxLength / 2) {
                        desScroller = mMaxLength - scrollerX;
                        mDeleteBtnState = 2;
                    } else if (scrollerX >= mMaxLength / 2) {
                        desScroller = 0;
                    } else {
                        desScroller = -scrollerX;
                        mDeleteBtnState = 1;
                    }
                }
                // desScroller is a distance, not a target, so the run ends at scrollerX +
                // desScroller.
                mScroller.startScroll(scrollerX, 0, desScroller, 0, 200);
                isStartScroll = true;
                invalidate(); // 触发重绘，绘图后调用computeScroll()
                // Drops this gesture's samples so the next gesture starts from an empty tracker.
                mVelocityTracker.clear();//一旦action_up，就要开始重新计算
                // 列表没有纵向滚动时才可能是点击
                if (Math.abs(getScrollYDistance() - scrollY) <= 0) {
                    // A row tap is reported when the list offset matches the down-time sample and
                    // no horizontal slide happened during this gesture.
                    if (!isItemMoving) { // item没有横向滑动时才响应点击
                        mOnListItemClickListener.onListItemClick(mPosition);
                    }
                }
                isItemMoving = false; // 一次手指滑动消费完毕
                Log.d(TAG, "onTouchEvent:ydistance " + getScrollYDistance());

                break;

            default:
                break;
        }
        Log.d(TAG, "onTouchEvent: " + x);

        // Stored last so the next move is measured against this event.
        mLastX = x;
        mLastY = y;
        // Events that get here also go through RecyclerView's own handling, which keeps vertical
        // list scrolling working.
        return super.onTouchEvent(e);
    }

    private Context mContext;
    @Override
    public void computeScroll() {
        Log.d(TAG, "computeScroll: ");
        // computeScroll runs during drawing; each invalidate requests another frame, advancing
        // ll_layout until the Scroller reports the end.
        if (mScroller.computeScrollOffset()) { // 返回true表示滑动未结束
            mItemLayout.scrollTo(mScroller.getCurrX(), mScroller.getCurrY());// 设置item移动位置
            invalidate(); // 重绘后会再次调用computeScroll，循环直到滑动结束
        }else if (isStartScroll){
            isStartScroll = false; // 保证后续不再执行
            if (mDeleteBtnState == 1){
                mDeleteBtnState = 0; // 删除按钮已收回
            }
            if (mDeleteBtnState == 2){ // 删除按钮已完全显示
                mDeleteBtnState = 3;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Returns the tracker; onAttachedToWindow obtains a new one.
        mVelocityTracker.recycle();// 避免内存泄漏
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


    private OnItemDeleteListener mListener;
    private OnListItemClickListener mOnListItemClickListener;

    public void setOnItemDeleteListener(OnItemDeleteListener mListener) {
        this.mListener = mListener;
    }

    public void setOnListItemClickListener(OnListItemClickListener mListener) {
        this.mOnListItemClickListener = mListener;
    }

    public interface OnItemDeleteListener {
        void onDeleteClick(int position);
    }

    public interface OnListItemClickListener {
        void onListItemClick(int position);
    }

    /**
     * Estimates how far the list has scrolled as the first visible position times that row's
     * height, minus its top. This holds when all rows share one height; for example, position 3,
     * height 120 and top -40 give 400. It needs a LinearLayoutManager and at least one laid-out
     * row.
     */
    public int getScrollYDistance() {
        int position;
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();

        Log.d("TAG", "getScrollYDistance: " + position + "  " + firstVisiableChildView.getTop() + " " + firstVisiableChildView.getLeft() + " " + firstVisiableChildView.getRight() + " " + firstVisiableChildView.getBottom() + " " + firstVisiableChildView.getPaddingBottom() + " " + firstVisiableChildView.getPaddingLeft());

        return position * itemHeight - firstVisiableChildView.getTop();
    }

}
