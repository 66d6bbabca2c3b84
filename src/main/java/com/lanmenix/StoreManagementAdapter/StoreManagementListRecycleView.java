/*
 * Extends RecyclerView so that a horizontal drag on a row slides that row's ll_layout to reveal
 * its tv_delete view, and a still press reports the row as tapped. onTouchEvent records the
 * touched row on ACTION_DOWN and drags it on ACTION_MOVE, keeping the offset between 0 and the
 * button width. On ACTION_UP or ACTION_CANCEL it starts a Scroller animation toward fully open or
 * fully closed. computeScroll then plays that animation and settles mDeleteBtnState. The row
 * fields mItemLayout, mPosition, mBianji and mMaxLength are shared across these calls, so a
 * gesture must begin with an ACTION_DOWN on a row. The adapter is cast without checks to
 * StoreManagementListAdapter and the layout manager to LinearLayoutManager.
 */
package com.lanmenix.StoreManagementAdapter;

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

public class StoreManagementListRecycleView extends RecyclerView {
    private static final String TAG = "SwipRecyclerview";
    private Context mContext;
    /**
     * Coordinates of the previous event that reached the end of onTouchEvent; ACTION_MOVE measures
     * its deltas from them.
     */
    private int mLastX;
    private int mLastY;
    private int mDeleteBtnState;   //删除按钮的状态
    /**
     * Vertical list offset taken at ACTION_DOWN; ACTION_UP compares the current offset against it
     * to tell a tap apart from a list scroll.
     */
    private int scrollY =0  ;  //界面的滑动距离
    private int mPosition;         //列表的角标
    private TextView mBianji;

    /**
     * Set once a move is mostly horizontal and cleared on up or cancel; while true, ACTION_UP does
     * not report a tap.
     */
    private boolean isItemMoving;
    /**
     * Set when an up or cancel animation starts, so that computeScroll advances mDeleteBtnState
     * only once after that animation ends.
     */
    private boolean isStartScroll;
    private int mMaxLength;      //删除按钮的最大长度
    private Scroller mScroller;
    private VelocityTracker mVelocityTracker;

    private LinearLayout mItemLayout;  //基布局的
    public StoreManagementListRecycleView(Context context) {
        this(context,null);
    }

    public StoreManagementListRecycleView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public StoreManagementListRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mScroller = new Scroller(context, new LinearInterpolator());
        // The tracker is recycled on detach and obtained again on attach.
        mVelocityTracker = VelocityTracker.obtain();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        mVelocityTracker.addMovement(e);
        int x = (int) e.getX();   // 设置x 坐标的位置
        int y = (int) e.getY();
        Log.d(TAG, "onTouchEvent: "+"mask"+e.getActionMasked());   //  检测手指是否按下 弹起 代表的数值
        int daxiao;
        int scrollx ;
        switch (e.getAction()){
            case MotionEvent.ACTION_DOWN:
                // While the button is not closed, a new press only closes it. An open row animates
                // back by its full width and is marked closed at once, while a row still animating
                // is left alone. Returning false on ACTION_DOWN stops the rest of this gesture
                // from reaching this view, so no drag or tap follows.
                if(mDeleteBtnState != DELETE_BTN_STATE_0){
                    if (mDeleteBtnState == DELETE_BTN_STATE_3){
                        mScroller.startScroll(mItemLayout.getScrollX(), 0, -mMaxLength, 0, 200);
                        invalidate();
                        mDeleteBtnState = DELETE_BTN_STATE_0;
                    }
                    return false;
                }
                View childView = findChildViewUnder(x, y); // childView  是当前我点到的一行
                Log.d(TAG, "onTouchEvent: "+childView);
                if(childView == null){ return false;}

                StoreManagementListAdapter.EventHolder childViewHolder = (StoreManagementListAdapter.EventHolder) getChildViewHolder(childView);
                // Snapshot for the tap test on ACTION_UP.
                scrollY=getScrollYDistance();
                mItemLayout = childViewHolder.ll_layout;   // 基布局
                mPosition = childViewHolder.getAdapterPosition();

                mBianji = childViewHolder.tv_Bianji;    // 删除按钮
                // The button's width is the slide limit: a width of 200 px lets the row scroll
                // from 0 to 200.
                mMaxLength = mBianji.getWidth();
                mBianji.setClickable(true);
                // The handler is attached again on every press so that it reports the current
                // mPosition. It calls mListener, which must already be set, and snaps the row shut
                // without animation.
                mBianji.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d(TAG, "onClick: mPosition= "+mPosition);
                        mListener.onBianjiClick(mPosition);
                        mItemLayout.scrollTo(0,0);
                        mDeleteBtnState = DELETE_BTN_STATE_0;

                    }
                });
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive deltaX means the finger moved left, which scrolls the content left
                // and reveals the button.
                int deltaX = mLastX - x;
                int deltaY = mLastY - y;

                scrollx = mItemLayout.getScrollX();
                daxiao = scrollx +deltaX;
                Log.d(TAG, "onTouchEvent: "+ "mLastX= " + mLastX
                        + " ,x=" + x+
                        " ," +"mLastY="+mLastY+" ,y="+y +
                        " ,scrollX="+scrollx+" ，daxiao="+daxiao);
                // Only a mostly horizontal move drags the row; otherwise the event falls through
                // to super, which scrolls the list.
                if (Math.abs(deltaX) > Math.abs(deltaY)) {
                    isItemMoving = true;   //设置左右移动
                    // Clamps the slide. With mMaxLength 200 and scrollX 150, a deltaX of 80 gives
                    // 230, so the row is pinned at 200; a sum at or below 0 pins it at 0. Both
                    // cases return before super is called and before mLastX and mLastY are
                    // updated.
                    if ((daxiao <= 0)){
                        mItemLayout.scrollTo(0,0);
                        return true;

                    }else if(scrollx +deltaX >= mMaxLength){
                        mItemLayout.scrollTo(mMaxLength,0);
                        return true;
                    }
                    mItemLayout.scrollBy(deltaX, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Velocities are in pixels per second.
                mVelocityTracker.computeCurrentVelocity(1000);   // 手指抬起 获取当前的手指滑动的速率
                float xVelocity = mVelocityTracker.getXVelocity();
                float yVelocity = mVelocityTracker.getYVelocity();
                scrollx = mItemLayout.getScrollX();  // 获取当前 mItemLayout 的scrollX位置
                daxiao = 0;//获取滑动的大小
                // A horizontal fling faster than 100 px/s decides by its direction: leftward opens
                // the row and rightward closes it. Otherwise the halfway point decides. With
                // mMaxLength 200, a scrollX of 120 is at least 100, so the row animates 80 px
                // further and opens; a scrollX of 60 animates back by 60.
                if (Math.abs(xVelocity) > 100 && Math.abs(xVelocity) > Math.abs(yVelocity)) {
                    //手指波动，且速度大于100

                    if (xVelocity <= -100) {
                        daxiao = mMaxLength - scrollx;
                        mDeleteBtnState = DELETE_BTN_STATE_2;

                    } else if (xVelocity > 100) {
                        daxiao = -scrollx;
                        mDeleteBtnState = DELETE_BTN_STATE_1;

                    } else if (xVelocity < 100) {
                        daxiao = 0;
                    }
                } else {
                    //未波动，根据一半处理滚动
                    if (scrollx >= mMaxLength / 2) {
                        daxiao = mMaxLength - scrollx;
                        mDeleteBtnState = DELETE_BTN_STATE_2;

                    } else if (scrollx < mMaxLength / 2) {
                        // A press with no drag lands here with scrollX 0 and moves 0 px. The state
                        // still becomes 1, then 0 once the 200 ms animation ends.
                        daxiao = -scrollx;
                        mDeleteBtnState = DELETE_BTN_STATE_1;

                    } else if (scrollx >= mMaxLength / 2) {
                        daxiao = 0;
                    }
                }
                //动态滚动content布局
                mScroller.startScroll(scrollx, 0, daxiao, 0, 200);
                isStartScroll = true;
                invalidate();
                mVelocityTracker.clear();

                // mOnListItemClickListener must be set, because every press on a row that has no
                // horizontal drag and no vertical list movement reaches this call.
                if((Math.abs(getScrollYDistance()-scrollY)<=0)&&!isItemMoving){    //列表未纵向滚动且未左右拖动时视为点击
                    mOnListItemClickListener.onListItemClick(mPosition);
                }

                isItemMoving = false;
                Log.d(TAG, "onTouchEvent:ydistance " + getScrollYDistance());
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture settles the row at the nearer end and is never a tap.
                scrollx = mItemLayout.getScrollX();
                if (scrollx >= mMaxLength / 2) {
                    daxiao = mMaxLength - scrollx;
                    mDeleteBtnState = DELETE_BTN_STATE_2;
                } else {
                    daxiao = -scrollx;
                    mDeleteBtnState = DELETE_BTN_STATE_1;
                }
                mScroller.startScroll(scrollx, 0, daxiao, 0, 200);
                isStartScroll = true;
                invalidate();
                mVelocityTracker.clear();
                isItemMoving = false;
                break;
        }
        Log.d(TAG, "onTouchEvent: "+x);
        mLastX = x;
        mLastY = y;
        return super.onTouchEvent(e);
    }
    // 删除按钮的四个状态
    public static final int DELETE_BTN_STATE_0 = 0;//：关闭
    public static final int DELETE_BTN_STATE_1 = 1;//: 正在关闭
    public static final int DELETE_BTN_STATE_2 = 2;//: 正在打开
    public static final int DELETE_BTN_STATE_3 = 3;//：已打开
    @Override
    public void computeScroll() {
        Log.d(TAG, "computeScroll: ");
        // Each frame moves the row to the Scroller position. When an animation started on
        // ACTION_UP or ACTION_CANCEL ends, "closing" becomes closed and "opening" becomes open.
        // isStartScroll makes that happen once.
        if (mScroller.computeScrollOffset()) {  //返回true 动画没有结束
            mItemLayout.scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            // Requests another frame so that computeScroll runs again until the Scroller finishes.
            invalidate();
        } else if (isStartScroll){  //动画结束
            isStartScroll = false;
            if(mDeleteBtnState == DELETE_BTN_STATE_1){
                mDeleteBtnState = DELETE_BTN_STATE_0;
            }
            if(mDeleteBtnState == DELETE_BTN_STATE_2){
                mDeleteBtnState = DELETE_BTN_STATE_3;
            }

        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Obtains a tracker again after a detach has set it to null, so a view that is attached
        // again can track touches.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Returns the tracker to the pool; from here until the next attach the field is null, and
        // onTouchEvent uses it directly.
        mVelocityTracker.recycle();
        mVelocityTracker = null;
        super.onDetachedFromWindow();
    }

    //设置监听器
    private OnItemBianjiListener mListener;

    //设置回调接口
    public interface OnItemBianjiListener{
        void onBianjiClick(int position);
    }

    //暴露方法给外界去设置引用
    public void setOnItemBianjiListener(OnItemBianjiListener listener){
        mListener=listener;
    }

    private OnListItemClickListener mOnListItemClickListener;


    public interface OnListItemClickListener {
        void onListItemClick(int position);
    }



    public void setOnListItemClickListener(OnListItemClickListener onListItemClickListener) {
        mOnListItemClickListener = onListItemClickListener;
    }

    /**
     * 获取滚动距离
     *
     * @return 高度
     */
    public int getScrollYDistance() {
        // Estimates the vertical offset from the first visible row as its position times its
        // height minus its top. For example, position 3, height 150 and top -40 give 450 + 40 =
        // 490. The figure is exact only when all rows share one height, and it needs a
        // LinearLayoutManager with at least one laid-out child.
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisibleChildView.getHeight();

        Log.d("TAG", "getScrollYDistance: " + position+"  "+firstVisibleChildView.getTop()
                +" "+firstVisibleChildView.getLeft()+" "+firstVisibleChildView.getRight()
                +" "+firstVisibleChildView.getBottom()+" "+firstVisibleChildView.getPaddingBottom()
                +" "+firstVisibleChildView.getPaddingLeft());
        return (position) * itemHeight - firstVisibleChildView.getTop();
    }
}
