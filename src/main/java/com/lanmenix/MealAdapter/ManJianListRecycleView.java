/*
 * Turns a RecyclerView into a list whose rows slide left to reveal a delete button and which also
 * reports plain taps on a row. ACTION_DOWN picks the touched row and caches its sliding layout,
 * delete view and position. ACTION_MOVE drags that layout sideways within the delete button's
 * width. ACTION_UP or ACTION_CANCEL then starts a Scroller animation to the open or closed end,
 * and computeScroll drives that animation frame by frame. mDeleteBtnState ties these steps
 * together: 0 closed, 1 closing, 2 opening, 3 open. While it is not 0, a new touch only shuts an
 * open row and does not start a new gesture.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @Description: 条目滑动删除
 */
public class ManJianListRecycleView extends RecyclerView {

    private static final String TAG = "SwipRecyclerview";

    private Context mContext;
    private OnItemDeleteListener mListener;
    private OnListItemClickListener mOnListItemClickListener;

    private LinearLayout mItemLayout;
    private TextView mDelete;

    /**
     * Width in pixels of the touched row's delete button, read again on each new gesture; the
     * horizontal offset of the row is kept within 0..mMaxLength.
     */
    private int mMaxLength;
    private int mPosition;
    /**
     * mLastX holds the previous event's X for per-event deltas; scrollY holds the list's vertical
     * scroll distance at ACTION_DOWN, which ACTION_UP compares to tell a tap from a scroll.
     */
    private int mLastX,scrollY = 0;
    private int mLastY;

    /**
     * computeScroll turns 1 into 0 and 2 into 3 once the animation ends, so a touch landing
     * mid-animation is refused by ACTION_DOWN.
     */
    private int mDeleteBtnState;

    /**
     * Set only when ACTION_UP or ACTION_CANCEL starts an animation, so computeScroll settles the
     * state once; the close started in ACTION_DOWN sets state 0 directly and leaves this false.
     */
    private boolean isStartScroll;
    /**
     * True once any move in the current gesture was mostly horizontal; it suppresses the row click
     * at ACTION_UP.
     */
    private boolean isItemMoving;


    private Scroller mScroller;
    private VelocityTracker mVelocityTracker;

    public ManJianListRecycleView(Context context) {
        this(context, null);
    }

    public ManJianListRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ManJianListRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // Linear interpolation keeps each 200 ms settle at constant speed.
        mScroller = new Scroller(context, new LinearInterpolator());

        // One tracker serves every gesture: it is cleared after each UP or CANCEL, recycled on
        // detach and obtained again on attach.
        mVelocityTracker = VelocityTracker.obtain();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        /**
         * 添加此View的速率跟踪。
         * 您可以从此处返回新速度
         * 〜VelocityTracker＃getXVelocity和〜VelocityTracker＃getYVelocity方法。
         * 这些速度将保持单调，直到您叫
         * 〜VelocityTracker＃clear。向Velocity Tracker添加运动事件，
         * 通过向其提供所有触摸事件
         * 您的View的onTouchEvent方法。
         */

        mVelocityTracker.addMovement(e);
        int x = (int) e.getX();
        int y = (int) e.getY();
        Log.d(TAG, "onTouchEvent: mask"+e.getActionMasked());
        // Matches on getAction() rather than the masked action, so pointer events of extra fingers
        // match no case and fall to default.
        switch (e.getAction() ) {
            case MotionEvent.ACTION_DOWN:
                // Any nonzero state returns false without calling super, so this gesture's later
                // events are not delivered here; only a fully open row (3) is animated shut, by
                // its full width.
                if (mDeleteBtnState != 0) {
                    if (mDeleteBtnState == 3 ) {
                        mScroller.startScroll(mItemLayout.getScrollX(), 0, -mMaxLength, 0,200);
                        invalidate();
                        mDeleteBtnState = 0;
                    }
                    return false;
                }

                // A touch between or below rows finds no child and is refused the same way.
                View view = findChildViewUnder(x, y);
                Log.d(TAG, "onTouchEvent: "+view);
                if (view == null) {
                    return false;
                }
                scrollY = getScrollYDistance();

                // Rows must use ManJianListAdapter.EventHolder, whose ll_layout slides and whose
                // tv_delete is the button it uncovers; any other holder type throws
                // ClassCastException.
                ManJianListAdapter.EventHolder eventHolder = (ManJianListAdapter.EventHolder) getChildViewHolder(view);
                mItemLayout = eventHolder.ll_layout;
                mPosition = eventHolder.getAdapterPosition();
                mDelete = eventHolder.tv_delete;
                mMaxLength = mDelete.getWidth();
                // The listener reads mPosition only when clicked, so it acts on the row chosen by
                // the latest DOWN, then snaps that row closed with no animation.
                mDelete.setClickable(true);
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
                // mLastX - x，向左滑动则正，向右滑动则负
                // 向左滑动超过删除按钮的宽度即获得删除按钮的点击事件
                int daxiao = mLastX - x;
                // Vertical delta for the same event, used only to decide whether the move is
                // mostly horizontal.
                int gundong = mLastY - y;
                // 获取内容相对于左边缘偏移量
                int scrollX = mItemLayout.getScrollX();
                int daxiaoa = mLastX - x + scrollX;
                Log.d(TAG, "onTouchEvent: mLastX= "+mLastX+" ,x="+x+" ,mLastY="+mLastY+" ,y="+y+" ,scrollX="+scrollX+" ，daxiao="+daxiaoa);
                if(Math.abs(daxiao) > Math.abs(gundong)){  //如果横向滑动的距离大于纵向（滚动）滑动的距离
                    isItemMoving = true;

                    // Clamp the new offset: with mMaxLength 200 and scrollX 180, a 30 px move to
                    // the left gives 210, which pins the row at 200. These early returns skip
                    // super.onTouchEvent and the mLastX/mLastY update below, so the next delta is
                    // measured from the last unclamped position.
                    if (mLastX - x + scrollX <= 0) {
                        mItemLayout.scrollTo(0, 0); // 右滑动到底
                        return true;
                    }
                    if (mLastX - x + scrollX >= mMaxLength) {
                        mItemLayout.scrollTo(mMaxLength, 0);
                        return true;
                    }
                    mItemLayout.scrollBy(mLastX - x, 0);
                }

                break;
            case MotionEvent.ACTION_UP:

                // Units of 1000 make getXVelocity report pixels per second, so the threshold of
                // 100 means 100 px/s.
                int specificVelocityUnits = 1000;

                mVelocityTracker.computeCurrentVelocity(specificVelocityUnits);
                float xVelocity = mVelocityTracker.getXVelocity();
                float yVelocity = mVelocityTracker.getYVelocity();
                int cX = mItemLayout.getScrollX();
                int dx = 0;
                if(Math.abs(xVelocity)>100&&Math.abs(xVelocity)>Math.abs(yVelocity)){ //如果初始速度大于一定数值，并且横向速度大于纵向速度，执行滑动自动关闭或打开menu
                    if (xVelocity <= -100){ // 向左而且速度大于100个像素   手指滑动方向跟view该的方向是反向的
                        dx = mMaxLength - cX;
                        mDeleteBtnState = 2;
                    }
                    else if (xVelocity > 100) { // 向右 而且速度大于100个像素
                        dx = 0 - cX;
                        mDeleteBtnState = 1;
                    }
                }else{ //如果初始速度小于等于一定数值 或者速度横向小于等于纵向
                    // A slow release settles by position: with mMaxLength 200 and cX 120, 120 >=
                    // 100, so dx = 80 and the row opens; at cX 90, dx = -90 and it closes.
                    if(cX>=mMaxLength/2){
                        dx = mMaxLength - cX;
                        mDeleteBtnState = 2;
                    }
                    else if(cX<mMaxLength/2){
                        dx = 0 - cX;
                        mDeleteBtnState = 1;
                    }
                }
                // invalidate makes computeScroll run on the next frames, and isStartScroll lets it
                // settle the state when the animation finishes.
                mScroller.startScroll(cX, 0, dx, 0, 200);
                isStartScroll = true;
                invalidate();

                mVelocityTracker.clear();

                // 列表未纵向滚动且条目未横向滑动时视为点击条目
                if(Math.abs(getScrollYDistance()-scrollY)<=0&&!isItemMoving){
                    mOnListItemClickListener.onListItemClick(mPosition);
                }
                // Reset so the next gesture starts as a possible tap.
                isItemMoving = false;
                Log.d(TAG, "onTouchEvent:ydistance "+ getScrollYDistance());
                break;
            case MotionEvent.ACTION_CANCEL:
                // An interrupted gesture settles the row closed and reports no click.
                int cancelX = mItemLayout.getScrollX();
                mScroller.startScroll(cancelX, 0, -cancelX, 0, 200);
                mDeleteBtnState = 1;
                isStartScroll = true;
                invalidate();
                mVelocityTracker.clear();
                isItemMoving = false;
                break;
            default:
                break;
        }

        Log.d(TAG, "onTouchEvent: "+x);
        // Stored for each event that reaches here, so the next MOVE computes its delta from this
        // point.
        mLastX = x;
        mLastY = y;
        // Handing the event on keeps the list's normal vertical scrolling and flinging.
        return super.onTouchEvent(e);
    }

    @Override
    public void computeScroll() {
        // 调用startScroll后由invalidate触发
        Log.d(TAG, "computeScroll: ");
        // While the animation runs, each frame copies the scroller's X to the cached row and
        // requests another frame.
        if (mScroller.computeScrollOffset()) {
            mItemLayout.scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        }else if (isStartScroll) {
            // 在ACTION_UP或ACTION_CANCEL触发startScroll以后才为true
            isStartScroll = false;
            if (mDeleteBtnState == 1) {
                mDeleteBtnState = 0;
            }
            if (mDeleteBtnState == 2) {
                mDeleteBtnState = 3; // 终点状态，在ACTION_UP之后最多只能为3，并保持此状态
            }

        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mVelocityTracker.recycle();
        mVelocityTracker = null;
        super.onDetachedFromWindow();
    }
    /**
     *
     * 接口回调
     */
    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        this.mListener = listener;
    }

    public interface OnItemDeleteListener {
        void onDeleteClick(int i);
    }

    public void setOnListItemClickListener(OnListItemClickListener listener) {
        this.mOnListItemClickListener = listener;
    }

    public interface OnListItemClickListener {
        void onListItemClick(int i);
    }

    /**
     * Estimates vertical scroll by assuming every row is as tall as the first visible one:
     * position 3, height 100 and top -40 give 3*100 + 40 = 340. Needs a LinearLayoutManager and at
     * least one laid-out child.
     */
    public int getScrollYDistance() {
        //非线性布局，暂时不支持滚动距离计算
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        Log.d("TAG", "getScrollYDistance: "+position+"  "+firstVisiableChildView.getTop()+" "+firstVisiableChildView.getLeft()
                +" "+firstVisiableChildView.getRight()+" "+firstVisiableChildView.getBottom()+" "+firstVisiableChildView.getPaddingBottom()
                +" "+firstVisiableChildView.getPaddingLeft());

        return (position) * itemHeight - firstVisiableChildView.getTop();
    }
}
