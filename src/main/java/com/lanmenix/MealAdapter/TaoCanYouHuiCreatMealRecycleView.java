/*
 * Makes each row of the list slide left to reveal a delete button, and reports plain taps on a
 * row. A down event finds the row under the finger and caches that row's content layout, adapter
 * position and delete view from a TaoCanYouHuiCreatMealAdapter.EventHolder. Move events then
 * scroll that layout sideways between 0 and the delete view's width. On up, the row is opened or
 * closed by velocity or by the halfway point, and a Scroller animation is started that
 * computeScroll plays out frame by frame. mDeleteBtnState is shared by these steps and moves 0 → 1
 * or 2 on release, then 1 → 0 or 2 → 3 when the animation ends.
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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 *  功能介绍：创建套餐优惠编辑左右滑功能实现
 */
public class TaoCanYouHuiCreatMealRecycleView extends RecyclerView {
    private static final String TAG="SwipRecyclerview";
    private Scroller mScroller;
    private VelocityTracker mVelocityTracker;

    /**
     * Farthest the row may scroll left, in pixels. It is re-read from the delete view's width on
     * every down in state 0.
     */
    private int mMaxLength;

    /**
     * 0 means closed and ready for a new gesture, 1 means a closing animation is running, 2 means
     * an opening animation is running, and 3 means fully open; a down in state 1 or 2 is ignored.
     */
    private int mDeleteBtnState;

    /**
     * Coordinates of the previous event; each move event's delta is measured against them.
     */
    private int mLastX;

    private int mLastY;

    private TextView mDelete;

    /**
     * Adapter position of the row touched last, passed to both the delete and the item-click
     * callbacks.
     */
    private int mPosition;

    private LinearLayout mItemLayout;

    /**
     * Set when up or cancel starts an animation, so computeScroll commits the state change once,
     * after the scroller finishes.
     */
    private boolean isStartScroll;

    /**
     * Becomes true after a horizontal-dominant move and stops the up event from counting as a
     * click.
     */
    private boolean isItemMoving;

    private Context mContext;

    private OnItemDeleteListener mListener;

    /**
     * List scroll offset captured at down and compared at up to tell a tap from a vertical scroll.
     */
    private int scrollY=0;

    /**
     * item点击事件监听
     */
    private OnListItemClickListener mOnListItemClickListener;

    public TaoCanYouHuiCreatMealRecycleView(Context context) {
        this(context, null);
    }

    public TaoCanYouHuiCreatMealRecycleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaoCanYouHuiCreatMealRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mScroller = new Scroller(context, new LinearInterpolator());
        // The tracker is cleared after each gesture and recycled on detach; the next touch
        // obtains a new one.
        mVelocityTracker = VelocityTracker.obtain();
    }

    /**
     * 1.根据点击坐标找到点击的item对象
     * 2.判断按钮当前的状态，是打开，关闭，还是打开未回去（0,1,2,3）
     * 3.根据手指移动的坐标，移动当前的item对象
     * 4.手指抬起的时候，设置item的滑动方式（打开/关闭）
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // The tracker is null after the view has been detached, so one is obtained again here.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(e);
        int x = (int) e.getX();
        int y = (int) e.getY();
        Log.d(TAG, "onTouchEvent: mask" + e.getActionMasked());
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                switch (mDeleteBtnState) {
                    case 0:
                        // mDeleteBtnState为0代表还未展示隐藏按钮
                        View view = findChildViewUnder(x, y);
                        Log.d(TAG, "onTouchEvent: " + view);
                        if (view == null) {
                            // No row lies under the finger; returning false on down means the rest
                            // of this gesture is not delivered here.
                            return false;
                        }
                        // The vertical offset before the gesture; the up handler compares against
                        // it to decide whether this was a tap.
                        scrollY=getScrollYDistance();
                        //getChildViewHolder(view)获得的是ItemViewHolder对象
                        TaoCanYouHuiCreatMealAdapter.EventHolder eventHolder = (TaoCanYouHuiCreatMealAdapter.EventHolder)
                                getChildViewHolder(view);
                        mItemLayout = eventHolder.ll_layout;
                        mPosition = eventHolder.getAdapterPosition();
                        mDelete = eventHolder.tv_delete;
                        // 获取最大的长度，获取的是删除按钮的长度
                        mMaxLength = mDelete.getWidth();
                        // The listener is set again on each down. Its body reads mPosition and
                        // mItemLayout when clicked, so it acts on the row touched last: it
                        // notifies, snaps the row shut and resets the state to 0.
                        mDelete.setClickable(true);

                        // 设置删除按钮的点击事件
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
                    case 3:
                        // 按下的时候按钮是展开的，则收回按钮
                        mScroller.startScroll(mItemLayout.getScrollX(), 0, -mMaxLength, 0, 200);
                        invalidate();
                        mDeleteBtnState = 0;
                        return false;
                    // States 1 and 2: a new touch during an animation is dropped.
                    default:
                        return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // 用当前点的x坐标减去mLastX和手指滑动的值
                int daxiaoX = mLastX - x;
                int daxiaoY = mLastY - y;
                int currentScrollX = mItemLayout.getScrollX();
                int targetScrollX = currentScrollX + daxiaoX; // 滚动x个像素
                Log.d(TAG, "onTouchEvent: " + "mLastX= " + mLastX + " ,x=" + x + " ,mLastY=" + mLastY + " ," +
                        "y=" + y + " ," + "scrollX=" + currentScrollX + " ，daxiao=" + targetScrollX);

                // Only moves that are more horizontal than vertical slide the row; the others go
                // on to super and scroll the list.
                if (Math.abs(daxiaoX) > Math.abs(daxiaoY)) {
                    isItemMoving = true;
                    // The target is clamped to 0..mMaxLength. With mMaxLength 200, scrollX 190 and
                    // a delta of 20, the target is 210 and the row is pinned at 200. These early
                    // returns skip super and also skip updating mLastX/mLastY.
                    if (targetScrollX <= 0) {
                        // 小于0的时候，自己作右边的回弹处理
                        mItemLayout.scrollTo(0, 0);
                        return true;
                    } else if (targetScrollX >= mMaxLength) {
                        // 超过最大长度的时候，自己作左边回弹处理
                        mItemLayout.scrollTo(mMaxLength, 0);
                        return true;
                    } else {
                        mItemLayout.scrollBy(daxiaoX, 0);
                    }
                }

                break;
            // computeCurrentVelocity(1000) makes the velocities pixels per second; a negative x
            // velocity means the finger moved left.
            case MotionEvent.ACTION_UP:
                // 计算x和y方向的速度
                mVelocityTracker.computeCurrentVelocity(1000);
                // x方向下上个计算出的速度
                float xVelocity = mVelocityTracker.getXVelocity();
                // y方向下上个计算出的速度
                float yVelocity = mVelocityTracker.getYVelocity();
                int distance = 0;
                // 水平滑动的时候
                int scrollX = mItemLayout.getScrollX();
                // A fling is a horizontal velocity over 100 px/s that beats the vertical one. For
                // example, mMaxLength 200, scrollX 60 and xVelocity -500 give distance 140, which
                // ends fully open.
                if (Math.abs(xVelocity) > 100 && Math.abs(xVelocity) > Math.abs(yVelocity)) {
                    // x方向的速度大于指定速度，hi水平滑动
                    if (xVelocity <= -100) {
                        //说明再想水平左移
                        distance = mMaxLength - scrollX;
                        mDeleteBtnState = 2;
                    } else if (xVelocity > 100) {
                        // 水平右移
                        distance = -scrollX;
                        mDeleteBtnState = 1;
                    }
                } else {
                    // xy方向都不够速度，通过最大长度的一半判断
                    if (scrollX >= mMaxLength / 2) {
                        // 水平左移
                        distance = mMaxLength - scrollX;
                        mDeleteBtnState = 2;
                    } else if (scrollX >= mMaxLength / 2) {
                        distance = 0;
                    } else {
                        // 水平右移
                        distance = -scrollX;
                        mDeleteBtnState = 1;
                    }
                }
                // A 200 ms animation; invalidate makes the framework call computeScroll, which
                // moves the row.
                mScroller.startScroll(scrollX, 0, distance, 0, 200);
                isStartScroll = true;
                invalidate();

                mVelocityTracker.clear();
                // A click is reported only when the list's vertical offset is unchanged since down
                // and no horizontal drag happened.
                if (Math.abs(getScrollYDistance() - scrollY) <= 0 && !isItemMoving) {
                    mOnListItemClickListener.onListItemClick(mPosition);
                }
                isItemMoving = false;
                Log.d(TAG, "onTouchEvent:ydistance " + getScrollYDistance());
                break;
            case MotionEvent.ACTION_CANCEL:
                // 手势被取消时，收回当前item
                mScroller.startScroll(mItemLayout.getScrollX(), 0, -mItemLayout.getScrollX(), 0, 200);
                mDeleteBtnState = 1;
                isStartScroll = true;
                invalidate();
                mVelocityTracker.clear();
                isItemMoving = false;
                break;
        }

        //记录这次移动的值作为下次的参照
        Log.d(TAG, "onTouchEvent: " + x);
        // Stored after every event that reaches this point, including down, so the first move
        // measures from the touch-down point.
        mLastX = x;
        mLastY = y;
        // Passing the event to super keeps the list's own vertical scrolling working.
        return super.onTouchEvent(e);
    }

    @Override
    public void computeScroll() {
        Log.d(TAG, "computeScroll: ");
        if (mScroller.computeScrollOffset()) {
            // 如果返回true，说明滑动没有结束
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
    protected void onDetachedFromWindow() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * 提供删除的监听
     */
    public interface OnItemDeleteListener {
        void onDeleteClick(int position);
    }

    /**
     * Must be set before a delete button can be tapped, because the click handler calls it
     * directly.
     */
    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        mListener = listener;
    }

    public interface OnListItemClickListener {
        void onListItemClick(int position);
    }

    /**
     * 设置item点击的监听
     */
    public void setOnListItemClickListener(OnListItemClickListener mListItemClickListener) {
        mOnListItemClickListener = mListItemClickListener;
    }

    /**
     * 获取垂直方向滚动的距离，recyclerview之类的这种item可复用的且滚动的控件的用处还是挺大的
     *
     * @return 滑动的距离
     */
    public int getScrollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        Log.d("TAG", "getScrollYDistance: "+position+"  "+
                firstVisiableChildView.getTop()+" "+
                firstVisiableChildView.getLeft()+" "+firstVisiableChildView.getRight()+" "
                +firstVisiableChildView.getBottom() +" "+firstVisiableChildView.getPaddingBottom()
        +" "+firstVisiableChildView.getPaddingLeft());



        return (position) * itemHeight - firstVisiableChildView.getTop();
    }
}
