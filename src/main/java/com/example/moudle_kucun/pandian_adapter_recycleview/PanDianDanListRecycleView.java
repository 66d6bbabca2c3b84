/*
 * A RecyclerView that slides a touched row left to reveal its delete button, and reports deletes
 * and row taps to listeners. On ACTION_DOWN, onTouchEvent caches the row under the finger: its
 * layout, adapter position, delete view and that view's width. ACTION_MOVE scrolls that layout
 * horizontally within 0 to the width. ACTION_UP and ACTION_CANCEL settle the row open or closed
 * with a Scroller animation that computeScroll steps frame by frame. mDeleteBtnState links these
 * phases, and computeScroll turns 1 into 0 and 2 into 3 when the animation ends. The view needs a
 * LinearLayoutManager and PanDianDanListAdapter holders.
 */
package com.example.moudle_kucun.pandian_adapter_recycleview;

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

public class PanDianDanListRecycleView extends RecyclerView {
    private static final String TAG = "SwipRecyclerview";
    /**
     * Vertical list offset recorded on ACTION_DOWN and compared on ACTION_UP to tell a tap from a
     * vertical scroll.
     */
    private int scrollY = 0;
    private Context mContext;
    private Scroller mScroller;
    //定义手指抬起时的速率，一般手指抬起时的方向有两个：水平方向和垂直方向
    private VelocityTracker mVelocityTracker;
    private LinearLayout mItemLayout;
    private TextView mDelete;
    //当前按下的条目在适配器中的位置
    private int mPosition;
    //Scroller是否滑动中
    private boolean isStartScroll;
    //手指删除按钮封顶
    private int mMaxLength;
    private OnItemDeleteListener mListener;
    private OnListItemClickListener mOnListItemClickListener;
    //正常（0），正在收回（1），正在展开（2），已展开（3）
    private int mDeleteBtnState;
    private boolean isItemMoving;
    private int mLastX;
    private int mLastY;

    /**
     * 删除按钮点击和Item点击的接口回调
     */
    public interface OnItemDeleteListener {
        void onDeleteClick(int index);
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        this.mListener = listener;
    }

    public void setOnListItemClickListener(OnListItemClickListener listener) {
        this.mOnListItemClickListener = listener;
    }

    public PanDianDanListRecycleView(@NonNull Context context) {
        this(context, null);
    }

    public PanDianDanListRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PanDianDanListRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        //使用线性插值器，滑动时没有回弹的感觉
        mScroller = new Scroller(context, new LinearInterpolator());
        //用来计算手指拖动的速率，在ACTION_UP事件中使用
        mVelocityTracker = VelocityTracker.obtain();
    }

    /**
     * 处理条目的左滑删除与条目点击
     *
     * @param e
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {

        // Every event is fed to the tracker so the velocity read on ACTION_UP covers the whole
        // gesture. The tracker is cleared after each release.
        mVelocityTracker.addMovement(e);
        int x = (int) e.getX();
        int y = (int) e.getY();

        Log.d(TAG, "onTouchEvent: mask" + e.getActionMasked());
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //如果不是正常状态则不处理TouchEvent，已展开时收回删除按钮
                if (mDeleteBtnState != 0) {
                    // An open row animates back by -mMaxLength over 200 ms and is marked 0 at
                    // once. Rows in state 1 or 2 are still animating, so the touch is only
                    // ignored.
                    if (mDeleteBtnState == 3) {
                        mScroller.startScroll(mItemLayout.getScrollX(), 0, -mMaxLength, 0, 200);
                        invalidate();
                        mDeleteBtnState = 0;
                    }
                    // Returning false on ACTION_DOWN means the rest of this gesture is not
                    // delivered to this view.
                    return false;
                } else { //如果未进行左滑删除状态处理，则获取当前Down的view
                    View view = findChildViewUnder(x, y);
                    Log.d(TAG, "onTouchEvent: " + view);
                    //当前未选中view时不处理
                    if (view == null) {
                        return false;
                    }
                    scrollY = getScrollYDistance();
                    // The cast requires the adapter to be PanDianDanListAdapter.
                    PanDianDanListAdapter.EventHolder childViewHolder = (PanDianDanListAdapter.EventHolder) getChildViewHolder(view);
                    mItemLayout = childViewHolder.mLayout;
                    mPosition = childViewHolder.getAdapterPosition();
                    mDelete = childViewHolder.tv_pandiandan_shanchu;
                    mMaxLength = mDelete.getWidth();

                    mDelete.setClickable(true);
                    // A new listener is set on every ACTION_DOWN, so it reports the mPosition of
                    // the most recently touched row. After the callback the row snaps shut without
                    // animation.
                    mDelete.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.d(TAG, "onClick: mPosition= " + mPosition);
                            mListener.onDeleteClick(mPosition);
                            mItemLayout.scrollTo(0, 0);
                            mDeleteBtnState = 0;
                        }
                    });
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // mLastX and mLastY are stored at the end of each event, so on the first move they
                // hold the ACTION_DOWN point. A leftward finger move gives a positive dx, which
                // raises scrollX and reveals the button.
                int dx = mLastX - x;
                int dy = mLastY - y;

                //mScrollx拿到的是当前已经滑出的距离，因为开始时，没有滑动，这个值为零，手指滑动时，我们设置scrollby(dx, 0);这个值就会变化；
                int scrollX = mItemLayout.getScrollX();
                int daxiao = scrollX + dx;
                Log.d(TAG, "onTouchEvent: mLastX= " + mLastX + " ,x=" + x + " ,mLastY=" + mLastY + " ,y=" + y + " ,scrollX=" + scrollX + " ，daxiao=" + daxiao);
                // Only moves that are more horizontal than vertical slide the row. Example: with
                // mMaxLength 200, scrollX 150 and dx 80, the sum 230 is at least 200, so the row
                // is pinned at 200 and true is returned, which keeps super from scrolling the
                // list.
                if (Math.abs(dx) > Math.abs(dy)) {
                    //标记发生了水平滑动，抬起时不触发条目点击
                    isItemMoving = true;
                    //将滑出距离限制在0到mMaxLength之间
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
            case MotionEvent.ACTION_CANCEL:

                // The argument 1000 makes the velocities pixels per second. A horizontal fling
                // faster than 100 decides the result by its direction: left opens the row, right
                // closes it.
                mVelocityTracker.computeCurrentVelocity(1000);
                float x_velocity = mVelocityTracker.getXVelocity();
                float y_velocity = mVelocityTracker.getYVelocity();

                int mydx;
                int myscrollX = mItemLayout.getScrollX();
                //获取当前状态，（速度、手指。回弹等）
                if (Math.abs(x_velocity) > 100 && Math.abs(x_velocity) > Math.abs(y_velocity)) {
                    if (x_velocity <= -100) {//x_velocity<0方向为左，向左滑动；
                        mydx = mMaxLength - myscrollX;
                        mDeleteBtnState = 2;
                    } else if (x_velocity > 100) {
                        mydx = -myscrollX;
                        mDeleteBtnState = 1;
                    } else {
                        mydx = 0;
                    }
                } else {
                    // Without a fling, the row's position decides. Example: with mMaxLength 200, a
                    // scrollX of 120 is at least 100, so mydx is 80 and the state becomes 2. A
                    // scrollX of 60 gives mydx -60 and state 1.
                    if (myscrollX >= mMaxLength / 2) {
                        mydx = mMaxLength - myscrollX;
                        mDeleteBtnState = 2;
                    } else if (myscrollX >= mMaxLength / 2) {
                        mydx = 0;
                    } else {
                        mydx = -myscrollX;
                        mDeleteBtnState = 1;
                    }
                }

                mScroller.startScroll(myscrollX, 0, mydx, 0, 200);
                // Tells computeScroll that a settle animation is running, so it can finish the
                // state change when the animation ends.
                isStartScroll = true;
                invalidate();
                mVelocityTracker.clear();
                int sY = getScrollYDistance();

                //列表没有纵向滚动且条目没有水平滑动时视为点击
                if (e.getAction() == MotionEvent.ACTION_UP && Math.abs(sY - scrollY) <= 0 && !isItemMoving) {
                    mOnListItemClickListener.onListItemClick(mPosition);
                }
                isItemMoving = false;//重置，代表可以点击了;
                Log.d(TAG, "onTouchEvent:ydistance " + getScrollYDistance());
                break;

        }
        Log.d(TAG, "onTouchEvent: " + x);
        mLastX = x;
        mLastY = y;

        // The event is still passed to RecyclerView so that vertical scrolling and flinging keep
        // working.
        return super.onTouchEvent(e);
    }

    @Override
    public void computeScroll() {
        Log.d(TAG, "computeScroll: ");
        //如果返回true，表示动画还没有结束，因为前面startScroll，所以只有在false的时候，才返回（false表示结束）；
        if (mScroller.computeScrollOffset()) {
            mItemLayout.scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        } else {
            //滑动动画结束时复原参数，停止计算滑动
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
        // Obtains a new tracker because onDetachedFromWindow recycles it and sets the field to
        // null.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        //回收mVelocityTracker释放资源
        mVelocityTracker.recycle();
        mVelocityTracker = null;
        super.onDetachedFromWindow();
    }

    /**
     * LayoutManager只能是LinearLayoutManager
     */
    public int getScrollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        Log.d("TAG", "getScrollYDistance: " + position + "  " + firstVisiableChildView.getTop() + " " + firstVisiableChildView.getLeft() + " " + firstVisiableChildView.getRight() + " " + firstVisiableChildView.getBottom() + " " + firstVisiableChildView.getPaddingBottom() + " " + firstVisiableChildView.getPaddingLeft());
        return (position) * itemHeight - firstVisiableChildView.getTop();


    }

    /**
     * Receives the adapter position captured on the ACTION_DOWN of the tapped gesture.
     */
    public interface OnListItemClickListener {
        void onListItemClick(int position);
    }
}
